/*
 * Holds one text value in LiveData, which is set once to a fixed message in the constructor and
 * exposed to observers through a getter.
 */
package com.ralneza.miraclebeautyparlour.ui.send;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SendViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is send fragment");
    }

    /**
     * The return type is LiveData, so callers see no setter.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
