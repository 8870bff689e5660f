/*
 * Dismisses the photo popup when a touch is released above the top of its button block. Every
 * touch event is consumed, so none passes on to other views.
 */
package com.wd.view.space;

import android.view.MotionEvent;
import android.view.View;

import com.umov.android.R;

final class PopupTouchListener implements View.OnTouchListener{
	
	final TakePhotoPopup popup;

	PopupTouchListener(TakePhotoPopup popup) {
		this.popup=popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int buttonsTop = popup.contentView.findViewById(R.id.layoutBtns).getTop();  
        int y = (int) event.getY();  
        if (event.getAction() == MotionEvent.ACTION_UP) {  
            if (y < buttonsTop) {  
                popup.dismiss();  
            }  
        }  
        return true;
	}

}
