/*
 * Runs the app's only screen: a full-screen FrameLayout turns taps and long presses into named
 * events, and static exercise state is read and written directly by the starter service and the
 * tests. _process_globals fills that state. onCreate wires the BA and the listeners and starts the
 * starter. activity_create runs only once the starter is ready; it loads the layout and shows the
 * position. Playback and moving between exercises go to the starter's subs by name.
 */
package com.garvotix.frenchdemo;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ServiceHelper;

public class main extends android.app.Activity{
    /**
     * Static subs reach the views through this instance. onCreate sets it first, before any
     * listener or layout needs it.
     */
    static main mostCurrent;
	public static BA processBA;

public static class _exercise{
public boolean bk;
}
/**
 * These are static, so they outlive any one activity; the starter and the tests use them directly.
 */
public static boolean _audioenabled, _busy, _timerfired, _answerpending, _randommode, _answervisible;
public static int _currentindex, _playcount, _evenplaycount, _playmode, _random_index, _random_max, _exercisecount, _tickcount, _audio_delay, _audio_delay1;
public static String _audioextension, _nonextmessage;
public static anywheresoftware.b4a.objects.collections.List _random_data;
public static _exercise[] _exercises;
public android.widget.FrameLayout _activity;
public android.widget.TextView _line, _answer, _tips;
    public static Class<?> getObject() {
        return main.class;
    }
    // Sets up the process globals of every module; the starter calls it by reflection.
    public static void initializeProcessGlobals() {
        try {
            main._process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static String  _process_globals() throws Exception{
 _currentindex = 1;
 _audioextension = ".mp3";
 _audioenabled = _busy = _timerfired = _answerpending = _randommode = _answervisible = Common.False;
 _playcount = _evenplaycount = _tickcount = 0;
 _playmode = 1;
 _audio_delay = 1500;
 _audio_delay1 = 1000;
 _nonextmessage = "No marked exercise follows this one.";
 // The assets hold one pair of clips per exercise: 1.mp3 to 6.mp3.
 _exercisecount = 3;
 // Slot 0 stays null, so exercise i sits at _exercises[i] for i from 1 to _exercisecount.
 _exercises = new _exercise[_exercisecount+1];
 for (int _i = 1; _i <= _exercisecount; _i++) {
 _exercises[_i] = new _exercise();
 }
 // Positions 1..exerciseCount of random_data hold the exercises in a shuffled order.
 _random_data = new anywheresoftware.b4a.objects.collections.List();
 _random_data.Initialize();
 _random_data.Add(0);
 for (int _i = 1; _i <= _exercisecount; _i++) {
 // Rnd(1, i+1) gives 1..i, which is an index inside the i-item list or its end. With 3 exercises,
 // [0] may grow to [0,1], then [0,2,1], then [0,2,3,1], and slot 0 keeps its 0.
 _random_data.InsertAt(Common.Rnd(1,_i+1),_i);
 }
 _random_max = _exercisecount;
 _random_index = 1;
 return "";
}
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Events find their subs by name in this BA, so loadHtSubs must run before any listener
        // can fire.
        processBA = new BA(this, null, null, "com.garvotix.frenchdemo", "com.garvotix.frenchdemo.main");
        processBA.loadHtSubs(this.getClass());
        _activity = new android.widget.FrameLayout(this);
        _activity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                processBA.raiseEvent(v, "activity_click");
            }});
        _activity.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                processBA.raiseEvent(v, "activity_longclick");
                // Returning true consumes the long press, so Android does not also deliver a click
                // for it.
                return true;
            }});
        setContentView(_activity);
        // Activity_Create waits until the starter has been created.
        Runnable create = new Runnable() {
            public void run() {
                // allowDuringPause is set because onResume has not run yet, and it is the only
                // place that clears the paused flag.
                processBA.raiseEvent2(null, true, "activity_create", false);
            }};
        if (!ServiceHelper.StarterHelper.onStartCommand(starter.processBA, create)) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                    create.run();
                }});
        }
        startService(new android.content.Intent(this, starter.class));
    }
    @Override
    public void onResume() {
        super.onResume();
        processBA.setActivityPaused(false);
    }
    @Override
    public void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
    }
public static String  _activity_create() throws Exception{
 LayoutBuilder.LoadLayout(processBA,"searchtemplate",mostCurrent._activity);
 mostCurrent._line = (android.widget.TextView) mostCurrent._activity.findViewWithTag("line");
 mostCurrent._answer = (android.widget.TextView) mostCurrent._activity.findViewWithTag("answer");
 mostCurrent._tips = (android.widget.TextView) mostCurrent._activity.findViewWithTag("tips");
 _gline();
 _arrangeareas();
 return "";
}
// A tap plays the current clip.
public static String  _activity_click() throws Exception{
 _play();
 return "";
}
// A long press starts an automatic run, or ends the one that runs.
public static String  _activity_longclick() throws Exception{
 // Stopping only clears _busy; the current clip is not stopped.
 if (_busy==Common.True) { 
 _busy = Common.False;
 }else {
 _busy = Common.True;
 // Starting resets _timerfired and _playmode, so each run begins the same way.
 _timerfired = Common.False;
 _playmode = 1;
 _play();
 };
 return "";
}
public static String  _gline() throws Exception{
 // The starter sub runs first, so the label shows _currentindex as that sub leaves it, such as 1/3
 // for exercise 1 of 3.
 Common.CallSubNew(processBA,starter.getObject(),"restoreselection");
 mostCurrent._line.setText(BA.ObjectToCharSequence(BA.NumberToString(_currentindex)+"/"+BA.NumberToString(_exercisecount)));
 return "";
}
public static String  _nline() throws Exception{
 Common.CallSubNew(processBA,starter.getObject(),"advanceselection");
 return "";
}
public static String  _arrangeareas() throws Exception{
 // GONE also frees the view's space. The answer shows only while _answerpending is set, and the
 // tips always start hidden.
 mostCurrent._answer.setVisibility(_answerpending ? View.VISIBLE : View.GONE);
 mostCurrent._tips.setVisibility(View.GONE);
 return "";
}
public static String  _showtips() throws Exception{
 mostCurrent._tips.setVisibility(View.VISIBLE);
 return "";
}
public static String  _play() throws Exception{
 Common.CallSubNew(processBA,starter.getObject(),"play");
 return "";
}
}
