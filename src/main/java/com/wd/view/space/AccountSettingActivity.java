/*
 * Account settings screen that shows the stored nickname, phone number and avatar and lets the
 * user change them. The prefs values and the avatar are reloaded on every onResume, and the avatar
 * is fetched through ImageDownloader. Tapping the avatar row opens TakePhotoPopup.
 * onActivityResult then handles the result: request 1 reads the image file at cameraImagePath, and
 * request 2 reads the returned content Uri. Either image is downsized, saved as a JPEG named after
 * the user id, and sent as Base64 through ModifyUserInfoRequest. The name and phone rows open
 * other activities.
 */
package com.wd.view.space;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.api.user.ModifyUserInfoRequest;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.CircleImageView;
import com.wd.view.space.image.ImageDownloader;
import com.wd.view.space.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人设置
 * 
 */
public class AccountSettingActivity extends TitleActivity {
	private RelativeLayout modifyImageLayout;
	private RelativeLayout modifyNameLayout;
	private RelativeLayout bindNumberLayout;
	ImageDownloader imageDownloader = new ImageDownloader();
	// 头像
	CircleImageView avatarView;
	private TextView nameView;
	private TextView phoneView;
	TakePhotoPopup avatarPopup;
	/**
	 * Read once when the activity object is built; the saved avatar file name comes from it.
	 */
	private String userId = AppPrefs.getString("userId");

	/**
	 * Request 1 in onActivityResult decodes the image from this fixed path, so it finds a photo
	 * only if the capture wrote one there.
	 */
	String sdcardRoot = Environment
			.getExternalStorageDirectory().getPath();
	String cameraImagePath = sdcardRoot + "/appdata/cameraimg";
	String downloadPath = "/appdata/download";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_account_setting);
		setTitleText(getResources().getString(R.string.person_setting));
		showBackButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both run on every resume, so changes made in the rename or phone screens show up on
		// return.
		initData();
		initView();
	}

	@Override
	public void initView() {
		avatarView = (CircleImageView) this.findViewById(R.id.my_image);
		nameView = (TextView) this.findViewById(R.id.uerser_name);
		phoneView = (TextView) this.findViewById(R.id.phone_number);
		modifyImageLayout = (RelativeLayout) this
				.findViewById(R.id.modify_image);
		modifyNameLayout = (RelativeLayout) this.findViewById(R.id.modify_name);
		bindNumberLayout = (RelativeLayout) this
				.findViewById(R.id.binding_number);
		modifyImageLayout.setOnClickListener(this);
		modifyNameLayout.setOnClickListener(this);
		bindNumberLayout.setOnClickListener(this);


		// resolveUrl turns the stored value into the download URL, and a null or empty result
		// skips the avatar load.
		String url = AppPrefs.getString("headurl");
		url = CommonUtils.resolveUrl(url);
		if (url != null && !"".equals(url)) {
			// A non-null return is decoded right away as a local file; on null, this method shows
			// nothing.
			String filePath = imageDownloader.download(url,
					new AccountHeadImageListener(
							AccountSettingActivity.this));
			if (filePath != null) {
				Log.e("app", "-*----" + filePath);
				Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
				if (mBitmap != null) {
					avatarView.setImageBitmap(mBitmap);
				}
			}
		}
	}

	@Override
	public void initData() {
		// The phone is shown only when the key exists; the nickname below also has to be
		// non-empty.
		if (AppPrefs.getString("Telephone") != null) {
			phoneView.setText(AppPrefs.getString("Telephone"));
		}
		String nickname = AppPrefs.getString("nickname");
		if (nickname != null && !nickname.equals("")) {
			nameView.setText(AppPrefs.getString("nickname"));
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.modify_image:
			avatarPopup = new TakePhotoPopup(
					AccountSettingActivity.this, avatarClickListener);
			// 显示窗口
			avatarPopup.showAtLocation(
					(View) this.findViewById(R.id.my_image), Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.modify_name:
			Intent intent = new Intent(this, TurnUsernameActivity.class);
			intent.putExtra("name", AppPrefs.getString("nickname"));
			startActivity(intent);
			// Finishing removes this screen from the back stack once the rename screen opens.
			finish();
			break;
		case R.id.binding_number:
			openActivity(ChangeTelephoneActivity.class, false, slideLeft);
			break;
		}
	}
	
	/**
	 * Field initializers run before onCreate, so the popup's listener exists by the time onClick
	 * can fire.
	 */
	private View.OnClickListener avatarClickListener = new TakePhotoClickListener(
			this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// These are shared by both request cases; savePath stays "" unless a branch builds it.
		FileOutputStream fileOutputStream = null;
		Bitmap bitmap = null;
		String savePath = "";

		switch (requestCode) {

		case 1:
			// A cancelled result does nothing.
			if (RESULT_OK == resultCode) {
				// Decoding with inSampleSize 2 halves width and height, so a 4000x3000 photo loads
				// as 2000x1500. If decoding throws, bitmap stays null and the null check ends the
				// case.
				try {
					// 图片解码参数
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// 图片大小
					opts.inSampleSize = 2;
					// 相机图片路径获取图片
					bitmap = BitmapFactory.decodeFile(cameraImagePath, opts);
					bitmap = ImageUtils.correctOrientation(cameraImagePath,
							bitmap);
				} catch (Exception e) {
					CommonUtils.showToast("tupian", false);
				}
				// This break leaves the switch, so nothing is saved or uploaded.
				if (bitmap == null) {
					break;
				}
				String fileDir = sdcardRoot
						+ downloadPath;
				File file = new File(fileDir);
				file.mkdirs();
				// Each new avatar overwrites the same file for this user.
				savePath = fileDir + "/" + userId + ".";
				try {
					Log.e("app", "保存路径：" + savePath);
					fileOutputStream = new FileOutputStream(savePath);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					// The finally block closes the stream whether or not the compress call
					// succeeded.
					try {
						if (fileOutputStream != null) {
							fileOutputStream.flush();
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Display and upload use the bitmap in memory, so they still happen if saving the
				// file failed.
				avatarView.setImageBitmap(bitmap); // 将图片显示到ImageView中
				uploadAvatar(bitmap);
			}
			break;
		case 2:
			// 如果是直接从相册获取
			if (RESULT_OK == resultCode && intent != null) {
				ContentResolver resolver = this.getContentResolver();

				if (RESULT_OK == resultCode) {
					Uri originalUri = intent.getData(); // 获得图片的uri
					try {
						bitmap = MediaStore.Images.Media.getBitmap(resolver,
								originalUri); // 显得到bitmap图片
					} catch (Exception e) {
						bitmap = null;
						Log.e("app", "异常：" + e.getMessage());
					}
					if (bitmap != null) {
						int bPicWid = bitmap.getWidth();
						int bPicHei = bitmap.getHeight();
						// Gallery images wider than 800 px are scaled to 800 px wide with the same
						// aspect ratio; 1600x1200 becomes 800x600.
						if (bPicWid > 800) {
							bitmap = ImageUtils.scaleBitmap(bitmap, 800,
									bPicHei * 800 / bPicWid);
						}
						String fileDir = sdcardRoot
								+ downloadPath;
						File file = new File(fileDir);
						file.mkdirs();
						savePath = fileDir + "/" + userId + ".";
						try {
							fileOutputStream = new FileOutputStream(savePath);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									fileOutputStream);
						} catch (FileNotFoundException e) {
							CommonUtils.showToast("图片太大了", false);
						} finally {
							try {
								if (fileOutputStream != null) {
									fileOutputStream.flush();
									fileOutputStream.close();
								}
							} catch (IOException e) {
								CommonUtils.showToast("图片太大了", false);
							}
						}
						uploadAvatar(bitmap);
						// Recycling happens only after uploadAvatar, which has already encoded the
						// bitmap to Base64 before returning. This branch never gives the bitmap to
						// avatarView.
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
			break;

		}
	}


	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {

	}
	
	private void uploadAvatar(Bitmap bitmap) {
		System.out.println(bitmap);
		// The avatar travels as Base64 text, and ModifyInfoCallback receives the outcome.
		new ModifyUserInfoRequest(this, 1, "", bitmapToBase64(bitmap), "", "", "",
				new ModifyInfoCallback(this));
	}
	
	/**
	 * Compresses at JPEG quality 40 and encodes with Base64.DEFAULT, which inserts line breaks. It
	 * returns null for a null bitmap or when any exception occurs.
	 */
	private static String bitmapToBase64(Bitmap bitmap) {
		  
        String result = null;  
        ByteArrayOutputStream baos = null;  
        try {  
            if (bitmap != null) {  
                baos = new ByteArrayOutputStream();  
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);  
  
                baos.flush();  
                baos.close();  
  
                byte[] bitmapBytes = baos.toByteArray();  
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);  
            }  
        } catch (Exception e) {  
            // the result stays null
        } finally {  
            try {  
                if (baos != null) {  
                    baos.flush();  
                    baos.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return result;  
    }
}
