package com.wd.launcher;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Part of the phone stand-in: a scroll animation (a gallery's fling) ends at once. Robolectric's
 * clock stands still while the main looper runs, so a fling that re-posts itself until its time is
 * up would never end. Registered for every run in robolectric.properties.
 */
@Implements(Scroller.class)
public class ShadowInstantScroller {

    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (realScroller.isFinished()) {
            return false;
        }
        // Unlike Android's Scroller, one call jumps straight to the final position.
        realScroller.abortAnimation();
        return true;
    }
}
