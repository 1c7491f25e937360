/*
 * Holds one text value in LiveData, which is set once to a fixed message in the constructor and
 * exposed to observers through a getter.
 */
package com.ralneza.miraclebeautyparlour.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    /**
     * The return type is LiveData, so callers see no setter.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
