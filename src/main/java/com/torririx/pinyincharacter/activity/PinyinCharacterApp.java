package com.torririx.pinyincharacter.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PinyinCharacterApp extends Application {
    private static Context appContext;
    private SoundPool soundPool;
    private Map soundIds;
    private List activities;

    public void addActivity(Activity activity){
        if(this.activities == null) {
            this.activities = new ArrayList();
        }

        this.activities.add(activity);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        appContext = this;
    }

    public void finishAllActivities(){
        if(this.activities != null && this.activities.size() > 0){
            Iterator iterator = this.activities.iterator();

            while(iterator.hasNext()){
                Activity activity = (Activity)iterator.next();
                if(activity != null) {
                    activity.finish();
                }
            }

            this.activities.clear();
        }

    }

    public Map getSoundIds() {
        return this.soundIds;
    }

    public SoundPool getSoundPool() {
        return this.soundPool;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // an event is only logged
    public void logEvent(String event) {
        Log.d("PinyinCharacterApp", event);
    }

    public void playSound(String key) {
        if(this.soundIds != null) {
            if(this.soundPool != null) {
                if(this.soundIds.containsKey(key)) {
                    if(((Integer)this.soundIds.get(key)).intValue() != 0) {
                        this.soundPool.play(((Integer)this.soundIds.get(key)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
                    }
                }
            }
        }
    }

    public void removeLastActivity() {
        if(this.activities != null) {
            int count = this.activities.size();
            if(count > 0) {
                this.activities.remove(count - 1);
            }
        }

    }

    public void setSoundIds(Map soundIdsMap) {
        this.soundIds = soundIdsMap;
    }

    public void setSoundPool(SoundPool newPool) {
        this.soundPool = newPool;
    }
}
