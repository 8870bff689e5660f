/*
 * Fetches the platform config for AuthManager's entity and first uploads app info if the entity
 * says it has not been uploaded yet. When the fetch finishes, the DataListener gets onStart and
 * then onResult.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.net.ConfigRequest;
import com.umeng.socialize.net.ConfigResponse;
import com.umeng.socialize.net.base.SocializeClient;
import com.umeng.socialize.callback.DataListener;
import com.umeng.socialize.task.SocialAsyncTask;

import java.util.Map;

final class ConfigFetchTask extends SocialAsyncTask {
    final DataListener callback;
    final Map params;

    final AuthManager owner;

    ConfigFetchTask(AuthManager authManager, Context context, DataListener dataListener, Map params) {
        this.owner = authManager;
        this.context = context;
        this.callback = dataListener;
        this.params = params;
    }

    final Context context;

    @Override
    protected final void onResult(Object resp) {
        ConfigResponse response = (ConfigResponse) resp;
        super.onResult(response);

        callback.onStart();
        // The listener receives the params map given at construction, not the ConfigResponse,
        // which only reaches the superclass.
        callback.onResult(params);

    }

    @Override
    protected final Object doWork() {
        // The upload runs inside doWork before the config request is built, so the request follows
        // it.
        if (!owner.entity.appInfoUploaded) {
            new AppInfoUploader(owner.entity).upload(this.context);
        }
        SocializeClient client = new SocializeClient();
        ConfigRequest request = new ConfigRequest(context, owner.entity);
        return client.execute(request);
    }
}
