/*
 * Wraps platform calls that exist only from a given API level, each marked with @RequiresApi, so
 * screenrecordingservice can reach them behind its own SDK_INT checks: the typed startForeground,
 * NotificationChannel creation, the Context-taking MediaRecorder constructor and a class-based
 * getSystemService.
 */
package com.gallaTix.viewer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.media.MediaRecorder;

import androidx.annotation.RequiresApi;

public final class ScreenRecordingApiHelper {

        @RequiresApi(23)
        public static Object getSystemServiceCompat(screenrecordingservice service, Class serviceClass){
            return service.getSystemService(serviceClass);
        }
        @RequiresApi(26)
        public static NotificationChannel createChannel(String channelId, CharSequence name, int importance){
            return new NotificationChannel(channelId,name, importance);
        }
        @RequiresApi(31)
        public static void prepareApi31(){
        }
        @RequiresApi(31)
        public static MediaRecorder createMediaRecorder(Context context){
            return new MediaRecorder(context);
        }
        /**
         * Passes the foreground service type, which the two-argument startForeground cannot carry;
         * the service calls this only when SDK_INT is above P, matching the API 29 requirement
         * here.
         */
        @RequiresApi(29)
        public static void startForegroundCompat(screenrecordingservice service, int notificationId, Notification notification, int type) {
            service.startForeground(notificationId, notification, type);
        }


    }
