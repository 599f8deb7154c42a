/*
 * Copies a list of theme asset files to external storage on a background thread and then opens the
 * theme screen of the lock app. The list arrives as a parcelable extra. A CopyThread passes each
 * entry to LocalThemeUtil.copyAssetsFile, and only on full success does it post a message to
 * mHandler, which starts the lock app's activity. The service stops itself whether or not the copy
 * succeeded.
 */
package com.seltatra.screen.locker.theme;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class CopyService extends Service {
    /**
     * The Handler is created on the main thread with no explicit Looper, so handleMessage runs
     * there even though CopyThread sends the message. The extras ask the lock app to show theme
     * 102. FLAG_ACTIVITY_NEW_TASK is required because a Service has no task to start an activity
     * in.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {

                Intent intent = new Intent();
                intent.putExtra(Constant.THEME_ACTIVITY_INTENT_ACTION, true);
                intent.putExtra(Constant.THEME_ID_ACTION, Constant.THEME_ID);
                ComponentName cn = new ComponentName(Constant.APP_PACKAGE_NAME, Constant.APP_PACKAGE_THEME_ACTIVITY);
                intent.setComponent(cn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ArrayList<ThemeFileEntity> mThemeFileEntities;
    private Tracker mTracker;
    private CopyThread mCopyThread;

    private class CopyThread extends Thread {

        private Context mContext;
        private List<ThemeFileEntity> mThemeFileEntities;

        public CopyThread(Context context, List<ThemeFileEntity> fileNameList) {
            mContext = context;
            this.mThemeFileEntities = fileNameList;
        }

        @Override
        public void run() {
            super.run();

            // One failed file does not stop the loop, but the theme screen opens only when every
            // file was copied.
            boolean isCopied = true;
            for (ThemeFileEntity fileEntity : mThemeFileEntities) {
                System.out.println(fileEntity.toString());
                isCopied &= LocalThemeUtil.copyAssetsFile(mContext, fileEntity.getFileName(), fileEntity.getParentFilePath(), Constant.BASE_LOCAL_THEME_DIR);
            }


            if (isCopied) {
                mHandler.sendEmptyMessageAtTime(0, 200);
            }
            stopSelf();

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Not sticky (see the return below), so the system never restarts the service with a null
        // intent after process death.
        mThemeFileEntities = intent.getParcelableArrayListExtra("ThemeFileEntityList");
        // Only one copy runs at a time. While a thread is alive, a new request replaces
        // mThemeFileEntities, but the running thread keeps copying the list it was given.
        if (mCopyThread == null || !mCopyThread.isAlive()) {
            mCopyThread = new CopyThread(this, mThemeFileEntities);
            mCopyThread.start();
        }
        return START_NOT_STICKY;
    }

}
