/*
 * Checks HomepageActivity's start, its six tabs, the back steps between tabs, recreation, and the
 * Gallery and Getup grids. TABS, INDICATORS and CONTENTS are parallel arrays, so the same index
 * gives a tab's button, its indicator view and the fragment class it must show. assertTab checks
 * the shown fragment against CONTENTS and that only that tab's indicator is visible.
 */
package com.ralneza.miraclebeautyparlour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralneza.miraclebeautyparlour.adapter.ImageAdapter;
import com.ralneza.miraclebeautyparlour.adapter.ImageAdapter1;
import com.ralneza.miraclebeautyparlour.ui.GetupFragment;
import com.ralneza.miraclebeautyparlour.ui.gallery.GalleryFragment;
import com.ralneza.miraclebeautyparlour.ui.home.NewHomeFragment;
import com.ralneza.miraclebeautyparlour.ui.send.EventsFragment;
import com.ralneza.miraclebeautyparlour.ui.slideshow.ServicesFragment;
import com.ralneza.miraclebeautyparlour.ui.tools.ContactUsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start, the tabs, Gallery and Getup. */
public class HomeTest extends AppTestBase {

    /**
     * The order must match across all three arrays. Index 0 is Home, which the start shows.
     */
    private static final int[] TABS = {R.id.layout_home, R.id.layout_gallery, R.id.layout_getup,
            R.id.layout_services, R.id.layout_event, R.id.layout_contact_us};
    private static final int[] INDICATORS = {R.id.home_view, R.id.gallery_view, R.id.getup_view,
            R.id.services_view, R.id.events_view, R.id.contactus_view};
    private static final Class<?>[] CONTENTS = {NewHomeFragment.class, GalleryFragment.class, GetupFragment.class,
            ServicesFragment.class, EventsFragment.class, ContactUsFragment.class};

    /**
     * Checks the content class and then every indicator, expecting VISIBLE only at the tab's index
     * and GONE everywhere else.
     */
    private static void assertTab(HomepageActivity activity, int tab) {
        assertEquals(CONTENTS[tab], shownTab(activity).getClass());
        for (int i = 0; i < INDICATORS.length; i++) {
            assertEquals("indicator " + i, i == tab ? View.VISIBLE : View.GONE,
                    activity.findViewById(INDICATORS[i]).getVisibility());
        }
    }

    @Test
    public void startShowsTheTabsWithHomeContent() {
        HomepageActivity activity = startApp();
        for (int tab : TABS) {
            assertTrue(activity.findViewById(tab).isShown());
        }
        assertTab(activity, 0);
        // The Home content's service tile is visible, not just present in the layout.
        assertTrue(activity.findViewById(R.id.layout_beauty_parlor_services).isShown());
    }

    @Test
    public void eachTabShowsItsContentAndIndicatorAndBackStepsBack() {
        HomepageActivity activity = startApp();
        // Clicks from the last tab down to the first, so Home is shown last. Back then returns to
        // Gallery (index 1) and then to Getup (index 2), so each switch must have been added as a
        // back step.
        for (int tab = TABS.length - 1; tab >= 0; tab--) {
            click(activity, TABS[tab]);
            assertTab(activity, tab);
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTab(activity, 1);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTab(activity, 2);
    }

    @Test
    public void recreatedStartShowsHomeAndBackLeaves() {
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        // Recreation passes a non-null saved state, so HomepageActivity adds no second
        // HomeFragment. A single back press therefore finishes the activity.
        controller.recreate();
        idle();
        HomepageActivity activity = controller.get();
        assertTab(activity, 0);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the grid_view inside the fragment the tab shows.
     */
    private static GridView showGrid(int tab) {
        HomepageActivity activity = startApp();
        click(activity, tab);
        return shownTab(activity).getView().findViewById(R.id.grid_view);
    }

    @Test
    public void galleryTabShowsItsThirtyFiveImages() {
        GridView grid = showGrid(R.id.layout_gallery);
        assertEquals(ImageAdapter.class, grid.getAdapter().getClass());
        assertEquals(35, grid.getAdapter().getCount());
        // Position 34 is the last of 35 items, and its drawable is gallery_36.
        assertEquals(R.drawable.gallery_36, grid.getAdapter().getItemId(34));
        ImageView first = (ImageView) grid.getChildAt(0);
        // The first child exists only after layout. This checks that getView gave it an image.
        assertTrue(first.isShown() && first.getDrawable() != null);
    }

    @Test
    public void getupTabShowsItsFourImages() {
        GridView grid = showGrid(R.id.layout_getup);
        assertEquals(ImageAdapter1.class, grid.getAdapter().getClass());
        assertEquals(4, grid.getAdapter().getCount());
        // All four items are laid out as children at the taller 220 dp rows of ImageAdapter1.
        assertEquals(4, grid.getChildCount());
        assertEquals(R.drawable.getup_, grid.getAdapter().getItemId(3));
    }
}
