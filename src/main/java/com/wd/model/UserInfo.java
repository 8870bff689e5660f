/*
 * Holds a user's id, nickname, avatar address and phone, and can write all four to AppPrefs.
 */
package com.wd.model;

import com.wd.common.util.AppPrefs;

/**
 * 用户信息
 */
public class UserInfo {

	private String userId;
	private String nickname;
	private String headUrl;
	private String phone;

	/**
	 * 保存到本地（AppPrefs）
	 */
	public void save() {
		// Passes each field as it is, even when null; reading code must use exactly these key
		// spellings, such as "headurl" and "Telephone".
		AppPrefs.putString("userId", userId);
		AppPrefs.putString("nickname", nickname);
		AppPrefs.putString("headurl", headUrl);
		AppPrefs.putString("Telephone", phone);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
