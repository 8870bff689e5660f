/*
 * Background task that loads the entity through ShareOperation.loadEntity and reports the Integer
 * status it returns. onStart fires before the load; afterwards a non-200 code is passed to
 * showStatus, then onComplete receives the code and the controller's entity.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.callback.FetchListener;
import com.umeng.socialize.utils.SocializeUtils;

final class LoadTask extends UMAsyncTask {
	final ShareController controller;
	final FetchListener listener;
	final ShareOperation operation;
	final Context context;

	LoadTask(ShareController controller, FetchListener listener,
			ShareOperation operation, Context context) {
		this.controller = controller;
		this.listener = listener;
		this.operation = operation;
		this.context = context;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (this.listener != null) {
			this.listener.onStart();
		}

	}

	@Override
	protected final void onPostExecute(Object o) {
		Integer code = (Integer) o;
		super.onPostExecute(code);
		if (200 != code.intValue()) {
			SocializeUtils.showStatus(this.context, null,  code) ;
		}
		if (this.listener != null) {
			// In ShareController.initEntity the controller and the operation are the same object,
			// so this reads the entity of the instance that ran loadEntity.
			this.listener.onComplete(code.intValue(), this.controller.entity) ;
		}

	}

	@Override
	protected final Object doInBackground() {
		return this.operation.loadEntity(this.context);
	}
}
