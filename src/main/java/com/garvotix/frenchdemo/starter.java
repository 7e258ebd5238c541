/*
 * Runs as an Android service that plays numbered audio clips from the assets folder in odd and
 * even pairs for the current exercise, and moves through the exercises, keeping its progress in
 * fields of the shared Main object. When a clip finishes, _mplayer_complete either arms playTimer
 * or, once Timer1 has fired, switches playMode between 1 and 2 and starts the next clip. It plays
 * that clip itself when Main is paused, or asks Main to redraw and play. The selection helpers
 * move and clamp currentIndex in sequential, random and answer-visible modes, and globalTimer
 * counts ticks while Main is paused and busy. The lifecycle methods create the shared processBA
 * once per process and pass create, start and task-removed events to the handlers.
 */
package com.garvotix.frenchdemo;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class starter extends  android.app.Service{
	/**
	 * Passes any broadcast on to this service, attaching the received intent under the
	 * b4a_internal_intent extra so the start handling can read it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate; the static handlers read and write Main's state through this instance's
     * _main field.
     */
    static starter mostCurrent;
	/**
	 * Created on the first onCreate in the process and reused by later service instances, because
	 * the null check skips re-creating it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _player = null;
public static anywheresoftware.b4a.objects.Timer _playtimer = null;
public static anywheresoftware.b4a.objects.Timer _globaltimer = null;
public httputils2service _httputils2service = null;
public dateutils _dateutils = null;
public com.garvotix.frenchdemo.main _main = null;
    public static Class<?> getObject() {
        return starter.class;
    }
/**
 * Always returns true without looking at the error or the stack trace.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
 return true;
}
/**
 * Creates the player and both timers; they must exist before _service_create, which calls
 * Initialize on each of them.
 */
public static String  _process_globals() throws Exception{
 _player = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
 _playtimer = new anywheresoftware.b4a.objects.Timer();
 _globaltimer = new anywheresoftware.b4a.objects.Timer();
 return "";
}
/**
 * The even clip of exercise n is file 2n, so currentIndex 3 gives "6" plus audioExtension. With
 * audio disabled the odd file 2n-1 ("5") is used instead. This is the only path that counts plays,
 * and only when Main is not busy.
 */
public static String  _playevenclip() throws Exception{
String _path = "";
 if (mostCurrent._main._audioenabled /*boolean*/ ) { 
 _path = BA.NumberToString(((mostCurrent._main._currentindex /*int*/ -1)*2+2))+mostCurrent._main._audioextension;
 }else {
 _path = BA.NumberToString(((mostCurrent._main._currentindex /*int*/ -1)*2+1))+mostCurrent._main._audioextension;
 };
 // Stopping first lets the new clip replace one that is still playing.
 _player.Stop();
 _player.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path);
 _player.Play();
 if (mostCurrent._main._busy /*boolean*/ ==Common.False) { 
 mostCurrent._main._evenplaycount++;}
 if (mostCurrent._main._busy /*boolean*/ ==Common.False) { 
 mostCurrent._main._playcount /*int*/  = mostCurrent._main._playcount /*int*/ +1;};
 return "";
}
/**
 * Mirrors _playevenclip: with audio enabled it loads file 2n-1, otherwise 2n, and it changes no
 * counters.
 */
public static String  _playoddclip() throws Exception{
String _path = "";
 if (mostCurrent._main._audioenabled /*boolean*/ ) { 
 _path = BA.NumberToString(((mostCurrent._main._currentindex /*int*/ -1)*2+1))+mostCurrent._main._audioextension;
 }else {
 _path = BA.NumberToString(((mostCurrent._main._currentindex /*int*/ -1)*2+2))+mostCurrent._main._audioextension;
 };
 _player.Stop();
 _player.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path);
 _player.Play();
 return "";
}
/**
 * The event prefixes tie these objects to the handlers below: "mplayer" to _mplayer_complete,
 * "Timer1" to _timer1_tick and "gtimer" to _gtimer_tick. playTimer starts disabled and is armed
 * only when a clip completes, while globalTimer runs from creation with a first interval of 10
 * seconds.
 */
public static String  _service_create() throws Exception{
 _player.Initialize2(processBA,"mplayer");
 _player.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.mp3");
 _player.SetVolume(1,1);
 _playtimer.Initialize(processBA,"Timer1",2000);
 _playtimer.setEnabled(Common.False);
 _globaltimer.Initialize(processBA,"gtimer",10000);
 _globaltimer.setEnabled(Common.True);
 return "";
}
public static String  _service_destroy() throws Exception{
 return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 return "";
}
public static String  _service_taskremoved() throws Exception{
 return "";
}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Later service instances reuse processBA and skip the reflection call and the loading of
        // subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.garvotix.frenchdemo", "com.garvotix.frenchdemo.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		
		    }
            try {
                // Main's process globals are initialized by reflection; any failure stops creation
                // with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garvotix.frenchdemo.starter", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper does not take the start now, the runnable is queued instead. It raises
    	// service_create again, handles the start, and then removes itself from the wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not restart the service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Raised only when a service_start sub exists; a sub with parameters receives a wrapper of
    	// the intent, otherwise it is called with no arguments.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; the static player and timers are left as they are.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public IBinder onBind(android.content.Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

// Idle: hands control back to Main. Otherwise steps through the clip pair of the
// current exercise once playTimer has fired, or restarts playTimer.
public static String  _mplayer_complete() throws Exception{
 if (mostCurrent._main._busy /*boolean*/ ==Common.False) { 
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"showtips");
 }else 
 if (mostCurrent._main._timerfired /*boolean*/ ==Common.True) { 
 // Clearing the flag first means the next completion arms playTimer again instead of stepping a
 // second time.
 mostCurrent._main._timerfired /*boolean*/  = Common.False;
 // After the odd clip (mode 1), the even clip follows with answerPending set. After the even clip
 // the selection advances and the mode goes back to 1. The interval set here applies the next time
 // playTimer is armed.
 if (mostCurrent._main._playmode /*int*/ ==1) { 
 _playtimer.setInterval(mostCurrent._main._audio_delay1);
 mostCurrent._main._playmode /*int*/  = 2;
 mostCurrent._main._answerpending /*boolean*/  = Common.True;
 // While Main is paused the service keeps playing on its own with its selection helpers; otherwise
 // Main's subs redraw and start playback.
 if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.True) { 
 _restoreselection();
 _play();
 }else {
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"gline");
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"arrangeareas");
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"play");
 };
 }else {
 mostCurrent._main._playmode /*int*/  = 1;
 _playtimer.setInterval(mostCurrent._main._audio_delay);
 mostCurrent._main._answerpending /*boolean*/  = Common.False;
 if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.True) { 
 // Advancing and then restoring clamps the new index into 1..exerciseCount before it is played.
 _advanceselection();
 _restoreselection();
 _play();
 }else {
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"nline");
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"gline");
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"arrangeareas");
 Common.CallSubNew(processBA,mostCurrent._main.getObject(),"play");
 };
 };
 }else {
 // The clip ended before the pause ran out, so playTimer is armed; its tick sets timerFired and
 // calls this method again.
 _playtimer.setEnabled(Common.True);
 };
 return "";
}

/**
 * In random mode, with random_max 4 and random_index 4, the index wraps to 1 and currentIndex
 * becomes item 1 of random_data. In sequential mode the index stops at the last exercise: with
 * exerciseCount 10, index 10 stays 10.
 */
public static String  _advanceselection() throws Exception{
 if (mostCurrent._main._randommode /*boolean*/ ==Common.True) { 
 mostCurrent._main._random_index /*int*/  = mostCurrent._main._random_index /*int*/ +1;
 if (mostCurrent._main._random_index /*int*/ >mostCurrent._main._random_max) { 
 mostCurrent._main._random_index /*int*/  = 1;
 };
 mostCurrent._main._currentindex /*int*/  = (int) (BA.ObjectToNumber(mostCurrent._main._random_data.Get(mostCurrent._main._random_index /*int*/ )));
 }else 
 if (mostCurrent._main._answervisible /*boolean*/ ==Common.True) { 
 _selectnextactiveslot();
 }else {
 mostCurrent._main._currentindex /*int*/  = mostCurrent._main._currentindex /*int*/ +1;
 if (mostCurrent._main._currentindex /*int*/ >mostCurrent._main._exercisecount /*int*/ ) { 
 mostCurrent._main._currentindex /*int*/  = mostCurrent._main._exercisecount /*int*/ ;
 };
 };
 return "";
}

/**
 * Counts only while Main is paused and busy. The first tick comes after 10 seconds and the
 * interval then drops to 1000, so 15 seconds paused gives about 6 ticks.
 */
public static String  _gtimer_tick() throws Exception{
 if (Common.IsPaused(processBA,mostCurrent._main.getObject())==Common.True && mostCurrent._main._busy /*boolean*/ ==Common.True) { 
 mostCurrent._main._tickcount /*int*/  = mostCurrent._main._tickcount /*int*/ +1;
 };
 if (_globaltimer.getInterval()>1000) { 
 _globaltimer.setInterval(1000);
 };
 return "";
}

/**
 * Mode 1 plays the odd clip, and any other mode plays the even one.
 */
public static String  _play() throws Exception{
 if (mostCurrent._main._playmode /*int*/ ==1) { 
 _playoddclip();}
 else {
 _playevenclip();};
 return "";
}

/**
 * Clamps into 1..exerciseCount. Because the upper bound is checked last, an exerciseCount of 0
 * leaves the selection at 0.
 */
public static String  _restoreselection() throws Exception{
 int _selection = 0;
 _selection = mostCurrent._main._currentindex /*int*/ ;
 if (mostCurrent._main._randommode /*boolean*/ ==Common.True) { 
 _selection = (int) (BA.ObjectToNumber(mostCurrent._main._random_data.Get(mostCurrent._main._random_index /*int*/ )));};
 if (_selection<1) { 
 _selection = 1;};
 if (_selection>mostCurrent._main._exercisecount /*int*/ ) { 
 _selection = mostCurrent._main._exercisecount /*int*/ ;};
 mostCurrent._main._currentindex /*int*/  = _selection;
 return "";
}

// Moves to the next exercise whose bk flag is set, wrapping around;
// shows noNextMessage when it gets back to the current one.
public static String  _selectnextactiveslot() throws Exception{
int _i = 0;
 // The search starts one past the current index and wraps to 1 past exerciseCount. Since exercises
 // is indexed from 1, it needs exerciseCount+1 entries.
 _i = mostCurrent._main._currentindex /*int*/ +1;
 if (_i>mostCurrent._main._exercisecount /*int*/ ) { 
 _i = 1;
 };
 // The loop stops at the first flagged slot or when it gets back to the current one. Example:
 // count 3, current 2, only exercise 1 flagged; i goes 3, then wraps to 1 and stops there.
 while (mostCurrent._main._exercises[_i].bk==Common.False) {
 if (_i==mostCurrent._main._currentindex /*int*/ ) { 
 break;
 };
 _i = _i+1;
 if (_i>mostCurrent._main._exercisecount /*int*/ ) { 
 _i = 1;
 };
 }
;
 // Coming back to the current slot means no other slot qualifies. answerVisible is cleared so that
 // the next advance moves sequentially.
 if (_i==mostCurrent._main._currentindex /*int*/ ) { 
 mostCurrent._main._answervisible /*boolean*/  = Common.False;
 Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._nonextmessage),Common.True);
 }else {
 mostCurrent._main._currentindex /*int*/  = _i;
 };
 return "";
}

/**
 * Disabling the timer before the call keeps it from firing again while the next clip plays; the
 * following completion arms it again.
 */
public static String  _timer1_tick() throws Exception{
 mostCurrent._main._timerfired /*boolean*/  = Common.True;
 _playtimer.setEnabled(Common.False);
 _mplayer_complete();
 return "";
}
}
