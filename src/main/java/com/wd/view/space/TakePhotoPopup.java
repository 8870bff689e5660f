/*
 * Full-screen popup offering camera, photo picker and cancel. The click listener passed in handles
 * camera and photo, so the caller decides what they do. Cancel, or a touch released above the
 * button block, dismisses the popup through PopupCancelListener and PopupTouchListener. The popup
 * is focusable and uses the PopuAnimationDown style.
 */
package com.wd.view.space;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.umov.android.R;

public final class TakePhotoPopup extends PopupWindow  {  
    /**
     * Package-visible so PopupTouchListener can find the top edge of the button block.
     */
    View contentView;  
    private Button cameraButton, photoButton, cancelButton;  
    @SuppressWarnings("deprecation")
	public TakePhotoPopup(AccountSettingActivity activity,  
    		View.OnClickListener clickListener) {  
        super();  
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        contentView = inflater.inflate(R.layout.user_take_photo, null);  
  
        cameraButton = (Button) contentView.findViewById(R.id.tvCamera);        
        photoButton = (Button) contentView.findViewById(R.id.tvPhoto);
        cancelButton = (Button) contentView.findViewById(R.id.tvCancel); 
        cancelButton.setOnClickListener(new PopupCancelListener(this));  
  
        photoButton.setOnClickListener(clickListener);        
        cameraButton.setOnClickListener(clickListener);  
  
        this.setContentView(contentView);  
        // Fills the screen so touches outside the buttons land on contentView, where the touch
        // listener can dismiss the popup.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);  
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  
        this.setFocusable(true);  
  
        this.setAnimationStyle(R.style.PopuAnimationDown);  
  
        contentView.setOnTouchListener(new PopupTouchListener(this)); 

    }
}
