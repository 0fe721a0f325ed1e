/*
 * Runs an Android screen that lists the device's image albums and lets the user tick pictures in
 * one album; on OK the tags of the ticked picture panels are gathered into the static
 * _listselectedimg and the screen closes. The lifecycle methods pass each Android callback to the
 * BA runtime held in processBA, and WaitForLayout waits until the root layout has a size before
 * afterFirstLayout raises the globals, create and resume events. _activity_create builds the top
 * bar and three views: an album list, an album cover grid and a picture grid. It then starts
 * ReadList, which copies the media store image list into a SQLite file and fills two album maps.
 * The Show routines are resumable state machines that yield with Sleep(0) between items and share
 * static state: the maps, the database, _currentdir, _sortno, _albumstyle and the _stopshow flag
 * that cuts a picture load short.
 */
package bage.image2pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import flm.b4a.bitmapplus.BitmapPlus;
import flm.media.browser.MediaBrowser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class activitygallery extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume, set to null when it truly pauses. The
	 * static event code reaches every view only through this field, and lifecycle callbacks that
	 * find they are not this instance return early.
	 */
	public static activitygallery mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause to an instance that is not finishing. The next onCreate in the same process
     * finishes that instance so two copies do not stay alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the runtime marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
	/**
	 * Process-wide runtime, built by the first onCreate and kept across instances; every static
	 * event sub is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to this activity's layout. It stays null until afterFirstLayout
     * runs, and onResume uses that to tell a first create from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem; while it is still null, onCreateOptionsMenu returns false and no menu
     * is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // A null processBA means this is the first instance in the process, so the runtime is
        // built, this class's event subs are looked up, and the display density is stored for
        // dip-to-pixel conversion. Otherwise an older instance kept in previousOne is finished,
        // unless it is this same object.
        if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "bage.image2pdf", "bage.image2pdf.activitygallery");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {               
                BA.LogInfo("Killing previous instance (activitygallery).");
				p.finish();
            }
        }
        // Marked paused until afterFirstLayout or ResumeMessage raises resume, so events fired
        // during the layout wait see the screen as not running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed; requestFeature
		// must run before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Drops the shared link to the old activity runtime; afterFirstLayout points it at the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The flag is static and shared by all instances; resetting it lets WaitForLayout run its
        // body once for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity, and this line posts it with a 5 ms delay only when
        // that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
		
    }
    /**
     * Runs once the root layout has a real size. It builds activityBA and the activity wrapper,
     * raises globals and activity_create, then marks the screen running and raises
     * activity_resume. It returns at once if another instance became mostCurrent during the wait,
     * and checks again after create because event code runs in between.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		
		activityBA = new BA(this, layout, processBA, "bage.image2pdf", "bage.image2pdf.activitygallery");
        
        // The shared runtime now reaches this activity's runtime, but only weakly, so it does not
        // keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "bage.image2pdf.activitygallery", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then the per-activity globals sub, then
        // activity_create, which uses every object _globals created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitygallery) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is static, so only the first create in the process passes true. Later creates,
		// for example after rotation, pass false, and _activity_create then skips _mb.Initialize.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitygallery) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is built again with any items
        // the create event added. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	
	
	/**
	 * Items are appended in call order, which is the order onCreateOptionsMenu adds them to the
	 * menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists;
            // onOptionsItemSelected raises that sub for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over the whole menu, so none of the items below are
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items marked addToBar are asked to show on the action bar, and only if
                    // there is room; the call goes through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name lowercased under BA.cul with "_click" appended; an
			// event name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; every other item falls through to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
        }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The return value of the hook is ignored, and the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 protected void onStop() {
     super.onStop();
    processBA.runHook("onstop", this, null);
 }
 public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if the sub exists, and it passes whether the window gained
       // focus.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the item's click event on the UI thread, with the item's title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; it is passed with an event name to the gallery and list view
     * classes in _activity_create.
     */
    public static Class<?> getObject() {
		return activitygallery.class;
	}
    /**
     * Caches whether activity_keypress exists. It is null until the first key press and then fixed
     * for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * The same kind of cache for activity_keyup.
     */
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, a back press is consumed here and handled by a posted message,
			// so it never reaches super.onKeyDown. Whether the screen finishes is then decided in
			// runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys, or back on older systems, are raised at once. When the sub declines
				// the key, the default handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result from activity_keypress counts as handled. A false result finishes
		 * the activity for back and returns false for any other key. With this class's
		 * _activity_keypress, back on the picture grid returns true, and back anywhere else
		 * returns false, which closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key release before the keyup sub is asked.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result consumes the release, and false lets the
			// default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout runs, so a pause during the layout wait raises
        // nothing.
        if (_activity == null)
            return;
		// A stale instance whose place another instance has taken raises no pause.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (activitygallery) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (activitygallery) Pause event (activity is not paused). **");
        // Past the check above, mostCurrent equals this. The pause event receives isFinishing as
        // its userClosed argument.
        if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent cleared. After
        // that, pending ResumeMessage and WaitForLayout runs do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, so it runs after onResume returns. The first
        	// resume of an instance comes from afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);

        
	}
    /**
     * Holds the instance weakly. run does nothing when that instance is no longer mostCurrent, for
     * example when it paused again before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitygallery) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);

		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime handles the result first; hooks then get only the two codes and not the
		// data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals below, which rebuilds every per-activity view object for
	 * the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own event.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each permission raises activity_permissionresult with the permission name and a
            // granted flag, for example a denied camera request gives the name and false.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
    /**
     * Finds the main class of the running package by name and calls its initializeProcessGlobals
     * by reflection. Any failure, such as the class being absent, is rethrown unchecked and ends
     * the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Polls every 5 ms until the root layout reports a non-zero width, then runs afterFirstLayout on
 * the current instance. The static afterFirstLayout flag stops extra posted copies from running it
 * twice, and a null mostCurrent, after a pause, ends the polling.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Copies the measured pixel size into the layout params before create places any views.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
static boolean afterFirstLayout;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Connection to img.db in the internal directory. Every full ReadList reopens it, and the Show
 * routines query it for album counts and picture rows.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Media store reader, initialized only on the first create in the process.
 */
public static MediaBrowser _mb = null;
/**
 * Entry count of the last media map read. ReadList skips the rebuild when a new read has the same
 * count, and ButtonReload sets it to zero to force a rebuild.
 */
public static long _mbsize = 0L;
/**
 * Maps an image's full location to the file name of its cached thumbnail in _savedir; it is loaded
 * from and written back to the ThumbnailCacheMap file.
 */
public static anywheresoftware.b4a.objects.collections.Map _thumbnailcachemap = null;
/**
 * Album directory mapped to cover bitmap, filled in the order of the grouped query, newest
 * DateTaken first; used when _sortno is 0.
 */
public static anywheresoftware.b4a.objects.collections.Map _albummap = null;
public static String _savedir = "";
/**
 * The same albums keyed by full path, inserted in ascending order of lowercase folder name; used
 * when _sortno is 1.
 */
public static anywheresoftware.b4a.objects.collections.Map _albummapbyname = null;
/**
 * Index of the chosen sort option: 0 sorts by time, 1 by name.
 */
public static int _sortno = 0;
public bage.image2pdf.customlistviewex _imglistview1 = null;
/**
 * Row height of the album list in pixels, 90 dip, set in _globals.
 */
public static int _listitemheight = 0;
/**
 * Thumbnail side in pixels, 86 dip; the 4 dip difference from the row height leaves 2 dip above
 * and below each centered thumbnail.
 */
public static int _imgsize = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpgonext = null;
/**
 * Grid of album covers, shown when _albumstyle is 1.
 */
public bage.image2pdf.clscustomgallerypro _thumbnailsdir = null;
/**
 * Grid of the pictures in the open album; each tile carries a check mark read as child 1.
 */
public bage.image2pdf.clscustomgallerypro _thumbnailspic = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltop = null;
/**
 * Each button has a two-element drawable array, index 0 for the normal state and index 1 for the
 * pressed state, combined in its StateListDrawable.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btngobackdra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btngobacksld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttongoback = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnreloaddra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnreloadsld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonreload = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnselectalldra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnselectallsld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonselectall = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnclearalldra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnclearallsld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonclearall = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnokdra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnoksld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonok = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnsortdra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _buttonsortsld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsort = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _buttontbstyle1dra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _buttontbstyle1sld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttontbstyle1 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _buttontbstyle2dra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _buttontbstyle2sld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttontbstyle2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
public static int _backgroundcolor = 0;
/**
 * Tags of the ticked picture panels, rebuilt by ButtonOK just before the screen finishes.
 */
public static anywheresoftware.b4a.objects.collections.List _listselectedimg = null;
/**
 * Set by any key press and by go back. ShowPicThumbnails checks it before each picture and stops
 * early, saving the cache map.
 */
public static boolean _stopshow = false;
/**
 * Full path of the album shown in the picture grid, or empty on the album views. When it is set,
 * activity_create opens that album again.
 */
public static String _currentdir = "";
/**
 * 0 shows albums as rows in _imglistview1, 1 as a cover grid in _thumbnailsdir.
 */
public static int _albumstyle = 0;
public bage.image2pdf.main _main = null;
public bage.image2pdf.activityfilemanager _activityfilemanager = null;
public bage.image2pdf.starter _starter = null;
public bage.image2pdf.actimageviewer _actimageviewer = null;

/**
 * Builds the 56 dip top bar and the album and picture views, then starts ReadList. _readlist
 * returns at its first Sleep, so the Show call below draws whatever the maps hold at that moment:
 * empty just after ReadList cleared them, or the previous albums when ReadList found no change.
 * ReadList draws again when it ends. Any exception is logged and skips the rest of the setup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
// Cached thumbnails, the cache map file and img.db all live in this internal directory.
_savedir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// _mb is process state, so it is initialized only on the first create.
if (_firsttime) { 
_mb.Initialize(processBA,"");
 };
_readlist();
// The selection list starts empty on every create.
_listselectedimg.Initialize();
mostCurrent._paneltop.Initialize(mostCurrent.activityBA,"");
mostCurrent._paneltop.setColor(((int)0xff2196f3));
// The bar spans the full width. Every button below is square, as wide as the bar is high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._paneltop.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._buttongoback.Initialize(mostCurrent.activityBA,"ButtonGoBack");
mostCurrent._btngobackdra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goback1.png").getObject()));
mostCurrent._btngobackdra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goback2.png").getObject()));
mostCurrent._btngobacksld.Initialize();
mostCurrent._btngobacksld.AddState(mostCurrent._btngobacksld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btngobackdra[(int) (1)].getObject()));
mostCurrent._btngobacksld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btngobackdra[(int) (0)].getObject()));
mostCurrent._buttongoback.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btngobacksld.getObject()));
// The bar's getHeight already returns the 56 dip set by AddView, so the go-back square can be
// sized from it.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttongoback.getObject()),(int) (0),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonreload.Initialize(mostCurrent.activityBA,"ButtonReload");
mostCurrent._btnreloaddra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reload1.png").getObject()));
mostCurrent._btnreloaddra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reload2.png").getObject()));
mostCurrent._btnreloadsld.Initialize();
mostCurrent._btnreloadsld.AddState(mostCurrent._btnreloadsld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnreloaddra[(int) (1)].getObject()));
mostCurrent._btnreloadsld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnreloaddra[(int) (0)].getObject()));
mostCurrent._buttonreload.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnreloadsld.getObject()));
// Reload sits flush with the right edge: its left is the bar width minus one button width.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttonreload.getObject()),(int) (mostCurrent._paneltop.getWidth()-mostCurrent._paneltop.getHeight()),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonsort.Initialize(mostCurrent.activityBA,"ButtonSort");
mostCurrent._btnsortdra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sort1.png").getObject()));
mostCurrent._btnsortdra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sort2.png").getObject()));
mostCurrent._buttonsortsld.Initialize();
mostCurrent._buttonsortsld.AddState(mostCurrent._buttonsortsld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnsortdra[(int) (1)].getObject()));
mostCurrent._buttonsortsld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnsortdra[(int) (0)].getObject()));
mostCurrent._buttonsort.setBackground((android.graphics.drawable.Drawable)(mostCurrent._buttonsortsld.getObject()));
// Buttons are packed right to left with 3 dip gaps. With a 1080 px bar 168 px high and 3 dip equal
// to 9 px, reload starts at 912, sort at 912 - 168 - 9 = 735, and both style buttons at 735 - 168
// - 9 = 558.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttonsort.getObject()),(int) (mostCurrent._buttonreload.getLeft()-mostCurrent._buttonreload.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttontbstyle1.Initialize(mostCurrent.activityBA,"ButtonTbStyle1");
mostCurrent._buttontbstyle1dra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnails1.png").getObject()));
mostCurrent._buttontbstyle1dra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnails2.png").getObject()));
mostCurrent._buttontbstyle1sld.Initialize();
mostCurrent._buttontbstyle1sld.AddState(mostCurrent._buttontbstyle1sld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle1dra[(int) (1)].getObject()));
mostCurrent._buttontbstyle1sld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle1dra[(int) (0)].getObject()));
mostCurrent._buttontbstyle1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle1sld.getObject()));
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttontbstyle1.getObject()),(int) (mostCurrent._buttonsort.getLeft()-mostCurrent._buttonsort.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttontbstyle2.Initialize(mostCurrent.activityBA,"ButtonTbStyle2");
mostCurrent._buttontbstyle2dra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnails3.png").getObject()));
mostCurrent._buttontbstyle2dra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnails4.png").getObject()));
mostCurrent._buttontbstyle2sld.Initialize();
mostCurrent._buttontbstyle2sld.AddState(mostCurrent._buttontbstyle2sld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle2dra[(int) (1)].getObject()));
mostCurrent._buttontbstyle2sld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle2dra[(int) (0)].getObject()));
mostCurrent._buttontbstyle2.setBackground((android.graphics.drawable.Drawable)(mostCurrent._buttontbstyle2sld.getObject()));
// Both style buttons share one spot; only the one that switches to the other style is visible at a
// time.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttontbstyle2.getObject()),(int) (mostCurrent._buttonsort.getLeft()-mostCurrent._buttonsort.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonok.Initialize(mostCurrent.activityBA,"ButtonOK");
mostCurrent._btnokdra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok1.png").getObject()));
mostCurrent._btnokdra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ok2.png").getObject()));
mostCurrent._btnoksld.Initialize();
mostCurrent._btnoksld.AddState(mostCurrent._btnoksld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnokdra[(int) (1)].getObject()));
mostCurrent._btnoksld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnokdra[(int) (0)].getObject()));
mostCurrent._buttonok.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnoksld.getObject()));
// OK takes reload's spot. Reload shows on the album views and OK on the picture grid, never both.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttonok.getObject()),(int) (mostCurrent._paneltop.getWidth()-mostCurrent._paneltop.getHeight()),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonselectall.Initialize(mostCurrent.activityBA,"ButtonSelectAll");
mostCurrent._btnselectalldra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectall1.png").getObject()));
mostCurrent._btnselectalldra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"selectall2.png").getObject()));
mostCurrent._btnselectallsld.Initialize();
mostCurrent._btnselectallsld.AddState(mostCurrent._btnselectallsld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnselectalldra[(int) (1)].getObject()));
mostCurrent._btnselectallsld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnselectalldra[(int) (0)].getObject()));
mostCurrent._buttonselectall.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnselectallsld.getObject()));
// Select all is placed one button and a 3 dip gap left of OK, at 735 with the numbers above.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttonselectall.getObject()),(int) (mostCurrent._buttonok.getLeft()-mostCurrent._buttonok.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonclearall.Initialize(mostCurrent.activityBA,"ButtonClearAll");
mostCurrent._btnclearalldra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clearall1.png").getObject()));
mostCurrent._btnclearalldra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clearall2.png").getObject()));
mostCurrent._btnclearallsld.Initialize();
mostCurrent._btnclearallsld.AddState(mostCurrent._btnclearallsld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnclearalldra[(int) (1)].getObject()));
mostCurrent._btnclearallsld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnclearalldra[(int) (0)].getObject()));
mostCurrent._buttonclearall.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnclearallsld.getObject()));
// Clear all shares the select-all spot and starts hidden; the two swap as selection changes.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._buttonclearall.getObject()),(int) (mostCurrent._buttonselectall.getLeft()),(int) (0),mostCurrent._paneltop.getHeight(),mostCurrent._paneltop.getHeight());
mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labeltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._labeltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Albums"));
mostCurrent._labeltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.VERTICAL_GRAVITY_CENTER);
// The title fills the gap between go back and select all; with the numbers above it starts at 168
// and is 735 - 168 = 567 px wide.
mostCurrent._paneltop.AddView((android.view.View)(mostCurrent._labeltitle.getObject()),(int) (mostCurrent._buttongoback.getWidth()),(int) (0),(int) (mostCurrent._buttonselectall.getLeft()-mostCurrent._buttongoback.getWidth()),mostCurrent._paneltop.getHeight());
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (246),(int) (246));
mostCurrent._activity.setColor(_backgroundcolor);
// Both grids cover the area under the bar and name ThumbnailsDir_Click and ThumbnailsPic_Click as
// their click events.
mostCurrent._thumbnailsdir._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(int) (0),mostCurrent._paneltop.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._paneltop.getHeight(),(int) (6),activitygallery.getObject(),"","ThumbnailsDir_Click","","");
// Only the cover grid gets 30 dip left and top margins.
mostCurrent._thumbnailsdir._marginleft = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
mostCurrent._thumbnailsdir._margintop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
mostCurrent._thumbnailsdir._sv2d.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thumbnailspic._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(int) (0),mostCurrent._paneltop.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._paneltop.getHeight(),(int) (6),activitygallery.getObject(),"","ThumbnailsPic_Click","","");
mostCurrent._thumbnailspic._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thumbnailspic._sv2d.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._thumbnailspic._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The album list raises its events under the ImgListView1 prefix, which reaches
// _imglistview1_itemclick.
mostCurrent._imglistview1._initialize(mostCurrent.activityBA,activitygallery.getObject(),"ImgListView1");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imglistview1._asview().getObject()),(int) (0),mostCurrent._paneltop.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._paneltop.getHeight()));
mostCurrent._imglistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
// Opens the album view for _albumstyle and shows the style button that switches to the other view.
if (_albumstyle==0) { 
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showdirlist();
 }else {
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_showdirthumbnails();
 };
// After a recreate, such as a rotation, the album that was open is shown again, because
// _currentdir is process state.
if ((_currentdir).equals("") == false) { 
_showpicthumbnails(_currentdir);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("24587679",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Sets _stopshow on every key, so any press halts a running picture load. Back with the picture
 * grid visible returns to the albums and is consumed. Every other case returns false, which for
 * back makes runDirectly finish the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
_stopshow = anywheresoftware.b4a.keywords.Common.True;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._thumbnailspic._sv2d.getVisible()) { 
_buttongoback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Unticks every picture. Child 1 of each tile is its check mark; its tag holds the ticked state
 * and its visibility shows it. Select all is then offered again.
 */
public static String  _buttonclearall_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _i = 0;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step3 = 1;
// With no thumbnails the limit is -1 and the loop body does not run.
final int limit3 = (int) (mostCurrent._thumbnailspic._numberofthumbnails()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl = mostCurrent._thumbnailspic._getthumbnailat(_i);
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (1)).getObject())));
_img.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
_img.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("25832723",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * From the picture grid, restores the album view for the current style, empties the picture grid
 * and _currentdir, and sets the title back. From an album view, it finishes the activity.
 */
public static String  _buttongoback_click() throws Exception{
_stopshow = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._thumbnailspic._sv2d.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buttonsort.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonreload.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttonok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_albumstyle==0) { 
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Style 0 shows the row list again; the style 1 branch shows the cover grid instead.
mostCurrent._imglistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._thumbnailspic._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
_currentdir = "";
mostCurrent._thumbnailspic._cleargallery();
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Albums"));
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Collects the tag of each tile whose check mark tag is True, in grid order, into
 * _listselectedimg, returns to the album view and closes the screen. Finish runs after the try, so
 * the screen closes even when collecting fails, and the list keeps whatever was added by then.
 */
public static String  _buttonok_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _i = 0;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Initialize empties the list, so only this press's selection is kept.
_listselectedimg.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._thumbnailspic._numberofthumbnails()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl = mostCurrent._thumbnailspic._getthumbnailat(_i);
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (1)).getObject())));
if (_img.getTag().equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_listselectedimg.Add(_pnl.getTag());
 };
 }
};
_buttongoback_click();
// Going back showed the cover grid if _albumstyle is 1; it is hidden again before the screen
// finishes.
mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("25701658",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Zeroing _mbsize makes ReadList rebuild even when the image count is unchanged. The Show call
 * draws at once, and ReadList draws again when done. With no images at all the count is still
 * zero, so ReadList stops early.
 */
public static String  _buttonreload_click() throws Exception{
_mbsize = (long) (0);
_readlist();
if (_albumstyle==0) { 
_showdirlist();
 }else {
_showdirthumbnails();
 };
return "";
}
public static String  _buttonselectall_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _i = 0;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._thumbnailspic._numberofthumbnails()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl = mostCurrent._thumbnailspic._getthumbnailat(_i);
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (1)).getObject())));
_img.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
_img.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("25767188",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * InputList is modal and returns the chosen index, or a negative value when cancelled. Picking the
 * option that is already current shows the toast but does not redraw.
 */
public static String  _buttonsort_click() throws Exception{
int _dialogreturn = 0;
String[] _sortlist = null;
_dialogreturn = 0;
_sortlist = new String[(int) (2)];
Arrays.fill(_sortlist, "");
_sortlist[(int) (0)] = "Sort by Time";
_sortlist[(int) (1)] = "Sort by Name";
_dialogreturn = anywheresoftware.b4a.keywords.Common.InputList(anywheresoftware.b4a.keywords.Common.ArrayToList(_sortlist),BA.ObjectToCharSequence("Sort"),_sortno,mostCurrent.activityBA);
if (_dialogreturn>=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_sortlist[_dialogreturn]),anywheresoftware.b4a.keywords.Common.False);
if (_sortno!=_dialogreturn) { 
_sortno = _dialogreturn;
if (_albumstyle==0) { 
_showdirlist();
 }else {
_showdirthumbnails();
 };
 };
 };
return "";
}
/**
 * Switches to the row list view and redraws it from the current maps.
 */
public static String  _buttontbstyle1_click() throws Exception{
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_albumstyle = (int) (0);
_showdirlist();
return "";
}
/**
 * Switches to the cover grid view and redraws it from the current maps.
 */
public static String  _buttontbstyle2_click() throws Exception{
mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_albumstyle = (int) (1);
_showdirthumbnails();
return "";
}
// Builds one album row: thumbnail, name, full path, picture count and arrow.
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _fulldir,String _dirname,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _thumbitmap,String _count) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
double _ratio = 0;
int _newimgwidth = 0;
int _newimgheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _labname = null;
anywheresoftware.b4a.objects.LabelWrapper _labdir = null;
anywheresoftware.b4a.objects.LabelWrapper _labitems = null;
int _arrowsize = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imgarrow = null;
int _dircountwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _borderline = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(_thumbitmap.getObject()));
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_img.getBitmap())));
// Fits the bitmap inside an imgsize square while keeping its shape. With imgsize 172 px and a 300
// x 200 bitmap, the width is 172 and the height 172 x 200/300 = 114. A square bitmap from
// _squarebmp comes out 172 x 172.
_ratio = 0;
_newimgwidth = 0;
_newimgheight = 0;
if (_bmp.getWidth()>_bmp.getHeight()) { 
_newimgwidth = _imgsize;
_ratio = (double) (_bmp.getHeight()/(double)_bmp.getWidth());
_newimgheight = (int) (_imgsize*_ratio);
 }else {
_ratio = (double) (_bmp.getWidth()/(double)_bmp.getHeight());
_newimgwidth = (int) (_imgsize*_ratio);
_newimgheight = _imgsize;
 };
_labname = new anywheresoftware.b4a.objects.LabelWrapper();
_labname.Initialize(mostCurrent.activityBA,"");
_labname.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.VERTICAL_GRAVITY_BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_labname.setText(BA.ObjectToCharSequence(_dirname));
_labname.setTextSize((float) (14));
_labname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labdir = new anywheresoftware.b4a.objects.LabelWrapper();
_labdir.Initialize(mostCurrent.activityBA,"");
_labdir.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.VERTICAL_GRAVITY_TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_labdir.setText(BA.ObjectToCharSequence(_fulldir));
_labdir.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The path label is one unit smaller than the name label.
_labdir.setTextSize((float) (_labname.getTextSize()-1));
_labitems = new anywheresoftware.b4a.objects.LabelWrapper();
_labitems.Initialize(mostCurrent.activityBA,"");
_labitems.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.VERTICAL_GRAVITY_CENTER,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_labitems.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_labitems.setText(BA.ObjectToCharSequence(_count));
_arrowsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14));
_imgarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgarrow.Initialize(mostCurrent.activityBA,"");
_imgarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgarrow.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpgonext.getObject()));
// 75 dip on the right of the text columns is kept for the picture count.
_dircountwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
_borderline = new anywheresoftware.b4a.objects.LabelWrapper();
_borderline.Initialize(mostCurrent.activityBA,"");
_borderline.setColor(((int)0xffd9dadc));
// Child order is fixed: 0 thumbnail, 1 name, 2 full path, 3 arrow, 4 count, 5 border.
// _imglistview1_itemclick reads child 2 for the path, so another order would open the wrong text.
// The thumbnail is centered in the row: in a 180 px row, the 172 x 114 bitmap is placed at (4,
// 33).
_pnl.AddView((android.view.View)(_img.getObject()),(int) ((_listitemheight-_newimgwidth)/(double)2),(int) ((_listitemheight-_newimgheight)/(double)2),_newimgwidth,_newimgheight);
// The name label starts 8 dip right of the thumbnail column and takes the upper half of the
// thumbnail height.
_pnl.AddView((android.view.View)(_labname.getObject()),(int) (_imgsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imgsize-_dircountwidth),(int) (_imgsize/(double)2));
// labname.getLeft is read back after its AddView, so the name label must be added before this
// line.
_pnl.AddView((android.view.View)(_labdir.getObject()),_labname.getLeft(),(int) (_imgsize/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imgsize-_dircountwidth),(int) (_imgsize/(double)2));
// The arrow is 14 dip square, 10 dip from the right edge and centered vertically.
_pnl.AddView((android.view.View)(_imgarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_arrowsize),(int) ((_listitemheight-_arrowsize)/(double)2),_arrowsize,_arrowsize);
// The count label is 75 dip to the left of the arrow and 3 dip narrower, so its right-aligned text
// ends 3 dip before the arrow.
_pnl.AddView((android.view.View)(_labitems.getObject()),(int) (_imgarrow.getLeft()-_dircountwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_dircountwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_imgsize);
// A 1 dip line runs along the row bottom from the name column to the right edge; BringToFront
// keeps it drawn above the other children.
_pnl.AddView((android.view.View)(_borderline.getObject()),_labname.getLeft(),(int) (_listitemheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_borderline.BringToFront();
if (true) return _pnl;
return null;
}
// Returns the path up to the last "/", or the input unchanged when there is none.
public static String  _getdir(String _filefullpath) throws Exception{
int _pos = 0;
// For example, /storage/DCIM/Camera/a.jpg gives /storage/DCIM/Camera. A null path throws inside
// the try, which logs and returns an empty string.
try { _pos = _filefullpath.lastIndexOf("/");
if (_pos!=-1) { 
if (true) return _filefullpath.substring((int) (0),_pos);};
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("24849675",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
if (true) return "";
 };
return _filefullpath;
}
// Returns the part after the last "/", or the input unchanged when there is none.
public static String  _getfile(String _filefullpath) throws Exception{
int _pos = 0;
// For example, /storage/DCIM/Camera/a.jpg gives a.jpg and /storage/DCIM/Camera gives Camera; album
// names are taken from directory paths this way.
try { _pos = _filefullpath.lastIndexOf("/");
if (_pos!=-1) { 
if (true) return _filefullpath.substring((int) (_pos+1));};
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("24915210",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
if (true) return "";
 };
return _filefullpath;
}
/**
 * Creates fresh per-activity view objects on mostCurrent for the new instance and works out pixel
 * sizes for the current density. Static process state is left alone, except _backgroundcolor,
 * which activity_create sets again.
 */
public static String  _globals() throws Exception{
mostCurrent._imglistview1 = new bage.image2pdf.customlistviewex();
_listitemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
_imgsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (86));
mostCurrent._bmpgonext = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpgonext = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next.png");
mostCurrent._thumbnailsdir = new bage.image2pdf.clscustomgallerypro();
mostCurrent._thumbnailspic = new bage.image2pdf.clscustomgallerypro();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
// Each drawable array gets two empty BitmapDrawables here; activity_create loads their bitmaps.
mostCurrent._btngobackdra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btngobackdra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btngobackdra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btngobacksld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttongoback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnreloaddra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnreloaddra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnreloaddra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnreloadsld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonreload = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnselectalldra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnselectalldra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnselectalldra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnselectallsld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonselectall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclearalldra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnclearalldra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnclearalldra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnclearallsld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonclearall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnokdra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnokdra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnokdra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnoksld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsortdra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnsortdra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnsortdra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._buttonsortsld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonsort = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttontbstyle1dra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._buttontbstyle1dra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._buttontbstyle1dra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._buttontbstyle1sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttontbstyle1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttontbstyle2dra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._buttontbstyle2dra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._buttontbstyle2dra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._buttontbstyle2sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttontbstyle2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_backgroundcolor = (int) (0);
return "";
}
/**
 * Reads the album's full path from child 2 of the clicked row (see _createlistitem) and opens that
 * album.
 */
public static String  _imglistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _dname = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._imglistview1._getpanel(_index);
_dname = new anywheresoftware.b4a.objects.LabelWrapper();
_dname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject())));
_showpicthumbnails(_dname.getText());
return "";
}
/**
 * Resets every piece of static state. An _mbsize of zero means the first ReadList always rebuilds,
 * unless the media list is empty.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_mb = new MediaBrowser();
_mbsize = 0L;
_thumbnailcachemap = new anywheresoftware.b4a.objects.collections.Map();
_albummap = new anywheresoftware.b4a.objects.collections.Map();
_savedir = "";
_albummapbyname = new anywheresoftware.b4a.objects.collections.Map();
_sortno = (int) (0);
_currentdir = "";
_albumstyle = (int) (0);
_stopshow = anywheresoftware.b4a.keywords.Common.False;
_listselectedimg = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts ReadList and returns when it first sleeps or ends, so callers cannot count on the maps
 * being filled on return.
 */
public static void  _readlist() throws Exception{
ResumableSub_ReadList rsub = new ResumableSub_ReadList(null);
rsub.resume(processBA, null);
}
// Copies the media store image list into the local database and collects one thumbnail per album directory.
public static class ResumableSub_ReadList extends BA.ResumableSub {
/**
 * parent is null at the only construction, in _readlist. Every member used through it is static,
 * which Java resolves without the reference, so any instance member used through parent would
 * throw.
 */
public ResumableSub_ReadList(bage.image2pdf.activitygallery parent) {
this.parent = parent;
}
bage.image2pdf.activitygallery parent;
anywheresoftware.b4a.objects.collections.Map _mbmap = null;
int _i = 0;
String _dir = "";
bage.image2pdf.activitygallery._typinfo _info = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _imgfilename = "";
int _recordcount = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
anywheresoftware.b4a.objects.collections.List _sortl = null;
bage.image2pdf.activitygallery._albumdir _a = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _x = null;
int step21;
int limit21;
int step39;
int limit39;
int step53;
int limit53;
int step63;
int limit63;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each case is one step: setting state and breaking runs the next step within the same
        // call, while returning after Sleep suspends until the runtime calls resume again. An
        // exception jumps to catchState when one is set and otherwise reaches the caller.
        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mbmap = new anywheresoftware.b4a.objects.collections.Map();
// Reads all media images as a flat map, ordered by the _data column with the UNICODE collation.
_mbmap = parent._mb.GetMediaImageList(anywheresoftware.b4a.keywords.Common.True,"_data COLLATE UNICODE");
if (true) break;

case 1:
this.state = 6;
// An unchanged entry count counts as no change. The routine ends here before clearing anything, so
// the maps, the database and the cache stay as they were, and no progress dialog has been shown
// yet.
if (_mbmap.getSize()==parent._mbsize) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
if (true) return;
if (true) break;

case 5:
this.state = 6;
parent._mbsize = _mbmap.getSize();
if (true) break;

case 6:
this.state = 7;
// The cache map is reloaded from its file on each rebuild; without the file it stays empty and
// thumbnails are made again when albums open.
parent._thumbnailcachemap.Initialize();
if (true) break;

case 7:
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._savedir,"ThumbnailCacheMap")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._thumbnailcachemap = anywheresoftware.b4a.keywords.Common.File.ReadMap(parent._savedir,"ThumbnailCacheMap");
if (true) break;

case 10:
this.state = 11;
parent._albummap.Initialize();
parent._albummapbyname.Initialize();
// The database is copied over from the assets on every rebuild, so the main table starts from the
// asset copy each time before the rows are inserted; the previous rebuild's connection is closed first.
if (parent._sql1.IsInitialized()) { 
parent._sql1.Close();};
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img.db",parent._savedir,"img.db");
parent._sql1.Initialize(parent._savedir,"img.db",anywheresoftware.b4a.keywords.Common.False);
// All inserts run in one transaction. EndTransaction in state 46 runs on both the success path and
// the catch path, and only the rows marked successful in state 17 are kept.
parent._sql1.BeginTransaction();
 if (true) break;

case 11:
this.state = 46;
// catchState 45 makes any exception in the insert and thumbnail steps jump to the logging state.
// From there the routine hides the progress dialog, closes the album cursor, ends the transaction
// and redraws the albums.
this.catchState = 45;
this.state = 13;
if (true) break;

case 13:
this.state = 14;
this.catchState = 45;
// The dialog cannot be cancelled by the user; it is hidden in state 43 on success or state 45 on
// failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."),anywheresoftware.b4a.keywords.Common.False);
_i = (int) (0);
_dir = "";
if (true) break;

case 14:
this.state = 17;
step21 = 1;
// Each image is read as seven keys (ID, Location, DisplayName, DateTaken, Height, Width, Size,
// each followed by the index), so the image count is the map size over seven; 70 entries give
// indices 0 to 9.
limit21 = (int) (parent._mbsize/(double)7-1);
_i = (int) (0) ;
this.state = 53;
if (true) break;

case 16:
this.state = 54;
// Sleep(0) yields to the message queue before each insert so the UI keeps drawing; resume
// continues at state 55.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 55;
return;
case 55:
this.state = 54;
_info = new bage.image2pdf.activitygallery._typinfo();
_info.ID = (int) (BA.ObjectToNumber(_mbmap.Get((Object)("ID"+BA.NumberToString(_i)))));
_info.Location = BA.ObjectToString(_mbmap.Get((Object)("Location"+BA.NumberToString(_i))));
// Dir is the folder part of the location and serves as the album key everywhere else.
_info.Dir = _getdir(_info.Location);
_info.DisplayName = BA.ObjectToString(_mbmap.Get((Object)("DisplayName"+BA.NumberToString(_i))));
_info.DateTaken = BA.ObjectToString(_mbmap.Get((Object)("DateTaken"+BA.NumberToString(_i))));
_info.Height = BA.ObjectToString(_mbmap.Get((Object)("Height"+BA.NumberToString(_i))));
_info.Width = BA.ObjectToString(_mbmap.Get((Object)("Width"+BA.NumberToString(_i))));
_info.Size = BA.ObjectToString(_mbmap.Get((Object)("Size"+BA.NumberToString(_i))));
// Values are bound by position, so the columns of the main table in img.db must follow this order.
parent._sql1.ExecNonQuery2("INSERT INTO main VALUES(?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_info.ID),(Object)(_info.Dir),(Object)(_info.Location),(Object)(_info.DisplayName),(Object)(_info.DateTaken),(Object)(_info.Height),(Object)(_info.Width),(Object)(_info.Size)}));
 if (true) break;

case 17:
this.state = 18;
parent._sql1.TransactionSuccessful();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_imgfilename = "";
// The grouped query gives one row per folder, newest DateTaken first; that row's ID supplies the
// folder's cover.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery("SELECT * FROM main group by Dir order by DateTaken desc")));
_recordcount = _cursor1.getRowCount();
if (true) break;

case 18:
this.state = 29;
step39 = 1;
limit39 = (int) (_recordcount-1);
_i = (int) (0) ;
this.state = 56;
if (true) break;

case 20:
this.state = 21;
_cursor1.setPosition(_i);
_dir = _cursor1.GetString("Dir");
_imgfilename = _cursor1.GetString("DisplayName");
if (true) break;

case 21:
this.state = 28;
// The ID is read as text and parsed; the thumbnail lookup runs once to test for null and again to
// take the bitmap.
if (parent._mb.GetImgThumbnailByID((long) (Double.parseDouble(_cursor1.GetString("ID"))),anywheresoftware.b4a.keywords.Common.False)!= null) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmpbmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent._mb.GetImgThumbnailByID((long) (Double.parseDouble(_cursor1.GetString("ID"))),anywheresoftware.b4a.keywords.Common.False))));
 if (true) break;

case 24:
this.state = 27;
// Only a thumbnail with a positive width is kept, so a folder without one is left out of both maps
// and every album view.
if (_tmpbmp.getWidth()>0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
parent._albummap.Put((Object)(_dir),(Object)(_tmpbmp.getObject()));
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 57;
 if (true) break;

case 29:
this.state = 30;
// The cursor is closed here on success; state 45 closes it on failure.
_cursor1.Close();
_sortl = new anywheresoftware.b4a.objects.collections.List();
_sortl.Initialize();
if (true) break;

case 30:
this.state = 39;
step53 = 1;
limit53 = (int) (parent._albummap.getSize()-1);
_i = (int) (0) ;
this.state = 58;
if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 38;
// Entries with no bitmap are skipped and get no _albumdir.
if (parent._albummap.GetValueAt(_i)== null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 38;
this.state = 59;
 if (true) break;

case 38:
this.state = 59;
_a = new bage.image2pdf.activitygallery._albumdir();
// ShortName is the lowercase folder name, so the name sort ignores case: /storage/DCIM/Camera
// gives camera.
_a.ShortName = _getfile(BA.ObjectToString(parent._albummap.GetKeyAt(_i))).toLowerCase();
_a.FullPath = BA.ObjectToString(parent._albummap.GetKeyAt(_i));
_x = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_x = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent._albummap.GetValueAt(_i))));
_a.Bmp = _x;
_sortl.Add((Object)(_a));
 if (true) break;

case 39:
this.state = 40;
// Sorts the _albumdir items by ShortName in ascending order.
_sortl.SortType("ShortName",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 40:
this.state = 43;
step63 = 1;
limit63 = (int) (_sortl.getSize()-1);
_i = (int) (0) ;
this.state = 60;
if (true) break;

case 42:
this.state = 61;
_a = (bage.image2pdf.activitygallery._albumdir)(_sortl.Get(_i));
// Because entries are inserted in sorted order, the Show routines read _albummapbyname back in
// name order by index.
parent._albummapbyname.Put((Object)(_a.FullPath),(Object)(_a.Bmp.getObject()));
 if (true) break;

case 43:
this.state = 46;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 45:
this.state = 46;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The cursor may not exist yet when the failure came before the grouped query, hence the checks.
if (_cursor1!= null && _cursor1.IsInitialized()) { 
_cursor1.Close();};
anywheresoftware.b4a.keywords.Common.LogImpl("24980892",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
parent._sql1.EndTransaction();
if (true) break;

case 47:
this.state = 52;
// Redraws the album view for the current style with the rebuilt maps, on both the success and the
// failure path.
if (parent._albumstyle==0) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_showdirlist();
 if (true) break;

case 51:
this.state = 52;
_showdirthumbnails();
 if (true) break;

case 52:
this.state = -1;
if (true) break;

case 53:
this.state = 17;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 16;
if (true) break;

case 54:
this.state = 53;
_i = ((int)(0 + _i + step21)) ;
if (true) break;

case 56:
this.state = 29;
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 20;
if (true) break;

case 57:
this.state = 56;
_i = ((int)(0 + _i + step39)) ;
if (true) break;

case 58:
this.state = 39;
if ((step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53)) this.state = 32;
if (true) break;

case 59:
this.state = 58;
_i = ((int)(0 + _i + step53)) ;
if (true) break;

case 60:
this.state = 43;
if ((step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63)) this.state = 42;
if (true) break;

case 61:
this.state = 60;
_i = ((int)(0 + _i + step63)) ;
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
/**
 * Starts ShowDirList and returns at its first Sleep, so the list fills over later message loop
 * turns.
 */
public static void  _showdirlist() throws Exception{
ResumableSub_ShowDirList rsub = new ResumableSub_ShowDirList(null);
rsub.resume(processBA, null);
}
/**
 * Fills _imglistview1 with one row per album from the map chosen by _sortno, counting each album's
 * pictures in img.db. Sort, reload and both style buttons stay disabled for the whole run. The
 * final state re-enables them on success and after a logged error alike, so the user cannot start
 * a second redraw meanwhile.
 */
public static class ResumableSub_ShowDirList extends BA.ResumableSub {
public ResumableSub_ShowDirList(bage.image2pdf.activitygallery parent) {
this.parent = parent;
}
bage.image2pdf.activitygallery parent;
int _i = 0;
String _fulldir = "";
String _dirname = "";
anywheresoftware.b4a.objects.collections.Map _dirmap = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _recordcount = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _thumbitmp = null;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._buttonsort.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonreload.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttontbstyle2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttontbstyle1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 1:
this.state = 21;
this.catchState = 20;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 20;
parent.mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The list is emptied before refilling so a redraw does not append to old rows.
parent.mostCurrent._imglistview1._clear();
parent.mostCurrent._imglistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonsort.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonreload.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonok.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
_i = (int) (0);
_fulldir = "";
_dirname = "";
_dirmap = new anywheresoftware.b4a.objects.collections.Map();
 if (true) break;

case 4:
this.state = 9;
// _sortno 0 uses the time-ordered map; any other value uses the name-ordered one.
if (parent._sortno==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_dirmap = parent._albummap;
 if (true) break;

case 8:
this.state = 9;
_dirmap = parent._albummapbyname;
 if (true) break;

case 9:
this.state = 18;
step23 = 1;
limit23 = (int) (_dirmap.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 11:
this.state = 12;
// Yields once per album so rows appear one by one; resume continues at state 24.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 24;
return;
case 24:
this.state = 12;
_fulldir = BA.ObjectToString(_dirmap.GetKeyAt(_i));
_dirname = _getfile(_fulldir);
if (true) break;

case 12:
this.state = 17;
// Albums with no cover bitmap are skipped.
if (_dirmap.GetValueAt(_i)== null) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
this.state = 23;
 if (true) break;

case 17:
this.state = 23;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The count is the number of inserted rows for this folder; a folder with 12 rows shows 12,
// including rows whose file no longer exists, which the picture grid skips.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery2("SELECT * FROM main where Dir = ?",new String[]{_fulldir})));
_recordcount = _cursor1.getRowCount();
_cursor1.Close();
_thumbitmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The cover is cropped square to imgsize first, so _createlistitem places it as a full imgsize
// square.
_thumbitmp = _squarebmp((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_dirmap.GetValueAt(_i)))),parent._imgsize);
parent.mostCurrent._imglistview1._add(_createlistitem(_fulldir,_dirname,_thumbitmp,BA.NumberToString(_recordcount)),parent._listitemheight,"");
 if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("25046333",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 21:
this.state = -1;
this.catchState = 0;
parent.mostCurrent._buttonsort.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonreload.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttontbstyle2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttontbstyle1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 22:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 11;
if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step23)) ;
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
/**
 * Starts ShowDirThumbnails and returns at its first Sleep.
 */
public static void  _showdirthumbnails() throws Exception{
ResumableSub_ShowDirThumbnails rsub = new ResumableSub_ShowDirThumbnails(null);
rsub.resume(processBA, null);
}
/**
 * Fills the cover grid _thumbnailsdir with one tile per album, labelled with the folder name and
 * passed the full path; _thumbnailsdir_click opens the album named by the clicked tile's tag. The
 * same four buttons are disabled during the run and re-enabled at the end.
 */
public static class ResumableSub_ShowDirThumbnails extends BA.ResumableSub {
public ResumableSub_ShowDirThumbnails(bage.image2pdf.activitygallery parent) {
this.parent = parent;
}
bage.image2pdf.activitygallery parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
String _dir = "";
anywheresoftware.b4a.objects.collections.Map _dirmap = null;
int step30;
int limit30;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._buttonsort.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonreload.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttontbstyle2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttontbstyle1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 1:
this.state = 33;
this.catchState = 32;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 32;
parent.mostCurrent._imglistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._thumbnailsdir._cleargallery();
parent.mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonsort.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonreload.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonok.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 if (true) break;

case 4:
this.state = 9;
// Tile size is a quarter of the grid width in landscape or half in portrait, minus 50 dip; at a
// 1080 px portrait width and density 3 that is 540 - 150 = 390 px.
if (parent.mostCurrent._activity.getWidth()>parent.mostCurrent._activity.getHeight()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._thumbnailsdir._sizeingrid = (int) (anywheresoftware.b4a.keywords.Common.Floor(parent.mostCurrent._thumbnailsdir._sv2d.getWidth()/(double)4)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._thumbnailsdir._sizeingrid = (int) (anywheresoftware.b4a.keywords.Common.Floor(parent.mostCurrent._thumbnailsdir._sv2d.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._thumbnailsdir._labelheightingrid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
// Tiles get a 25 dip label strip and 30 dip spacing.
parent.mostCurrent._thumbnailsdir._spacebetweenthumbnails = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_i = (int) (0);
_dir = "";
_dirmap = new anywheresoftware.b4a.objects.collections.Map();
 if (true) break;

case 10:
this.state = 15;
if (parent._sortno==0) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_dirmap = parent._albummap;
 if (true) break;

case 14:
this.state = 15;
_dirmap = parent._albummapbyname;
 if (true) break;

case 15:
this.state = 30;
step30 = 1;
limit30 = (int) (_dirmap.getSize()-1);
_i = (int) (0) ;
this.state = 34;
if (true) break;

case 17:
this.state = 18;
// Yields once per album; resume continues at state 36.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 36;
return;
case 36:
this.state = 18;
_dir = BA.ObjectToString(_dirmap.GetKeyAt(_i));
if (true) break;

case 18:
this.state = 23;
if (_dirmap.GetValueAt(_i)== null) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
this.state = 35;
 if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
// Each tile has its own catch: a failing album is logged and skipped while later albums still
// load. Failures outside it go to state 32, which ends the run.
this.catchState = 28;
this.state = 26;
if (true) break;

case 26:
this.state = 29;
this.catchState = 28;
parent.mostCurrent._thumbnailsdir._addthumbnail((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_dirmap.GetValueAt(_i)))),_dir);
// The new tile is the last one, so its index is the count minus one.
_pnl = parent.mostCurrent._thumbnailsdir._getthumbnailat((int) (parent.mostCurrent._thumbnailsdir._numberofthumbnails()-1));
// Labels each tile with the folder name in size 15 text.
parent.mostCurrent._thumbnailsdir._setlabelingrid(_pnl,_getfile(_dir),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (49),(int) (49),(int) (49)),(int) (15));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("25111864","",0);
if (true) break;

case 29:
this.state = 35;
this.catchState = 32;
 if (true) break;

case 30:
this.state = 33;
 if (true) break;

case 32:
this.state = 33;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("25111868",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 33:
this.state = -1;
this.catchState = 0;
parent.mostCurrent._buttonsort.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonreload.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttontbstyle2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttontbstyle1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 34:
this.state = 30;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) this.state = 17;
if (true) break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + step30)) ;
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
public static void  _showpicthumbnails(String _dirname) throws Exception{
ResumableSub_ShowPicThumbnails rsub = new ResumableSub_ShowPicThumbnails(null,_dirname);
rsub.resume(processBA, null);
}
// Shows the pictures of one album, creating and caching missing thumbnails on the way.
public static class ResumableSub_ShowPicThumbnails extends BA.ResumableSub {
public ResumableSub_ShowPicThumbnails(bage.image2pdf.activitygallery parent,String _dirname) {
this.parent = parent;
this._dirname = _dirname;
}
bage.image2pdf.activitygallery parent;
String _dirname;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _imgid = "";
String _imgdir = "";
String _imgfilename = "";
String _imglocation = "";
String _albumname = "";
int _recordcount = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
String _thumbfilename = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int step35;
int limit35;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Switches the bar to picture mode: style, sort and reload are hidden, OK and select all are
// shown, and clear all ends up hidden after the lines below.
parent.mostCurrent._buttontbstyle1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttontbstyle2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonsort.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonreload.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._buttonok.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The stop flag is cleared before loading, and a back press or go back sets it again to cut the
// load short. _currentdir is set so that a recreate reopens this album.
parent._stopshow = anywheresoftware.b4a.keywords.Common.False;
parent._currentdir = _dirname;
parent.mostCurrent._imglistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._thumbnailsdir._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._thumbnailspic._sv2d.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._paneltop.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonselectall.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonclearall.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._thumbnailspic._cleargallery();
 if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._activity.getWidth()>parent.mostCurrent._activity.getHeight()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// In landscape five tiles fit a row, minus 3 dip each. In portrait the column count is the width
// over 90 dip, rounded: at 1080 px and density 3 that is 1080 / 270 = 4 columns, and tiles are 270
// - 3 = 267 px.
parent.mostCurrent._thumbnailspic._sizeingrid = (int) (anywheresoftware.b4a.keywords.Common.Floor(parent.mostCurrent._thumbnailspic._sv2d.getWidth()/(double)5)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._thumbnailspic._sizeingrid = (int) (anywheresoftware.b4a.keywords.Common.Floor(parent.mostCurrent._thumbnailspic._sv2d.getWidth()/(double)anywheresoftware.b4a.keywords.Common.Round(parent.mostCurrent._thumbnailspic._sv2d.getWidth()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._thumbnailspic._bordersize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// The 1 dip tile borders are drawn in the background colour.
parent.mostCurrent._thumbnailspic._bordercolor = parent._backgroundcolor;
_i = (int) (0);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_imgid = "";
_imgdir = "";
_imgfilename = "";
_imglocation = "";
_albumname = _getfile(_dirname);
parent.mostCurrent._labeltitle.setText(BA.ObjectToCharSequence(_albumname));
// Rows come newest first. The cursor stays open across Sleeps and is closed on the stop path or
// after the loop.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery2("SELECT * FROM main where Dir=? order by DateTaken desc",new String[]{_dirname})));
_recordcount = _cursor1.getRowCount();
if (true) break;

case 7:
this.state = 35;
step35 = 1;
limit35 = (int) (_recordcount-1);
_i = (int) (0) ;
this.state = 36;
if (true) break;

case 9:
this.state = 10;
// Yields before each picture so tiles appear progressively and a stop request can be seen.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 38;
return;
case 38:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent._stopshow) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// On stop, the cache map as built so far is saved before the routine ends, so thumbnails made up
// to this point are reused next time.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._savedir,"ThumbnailCacheMap",parent._thumbnailcachemap);
_cursor1.Close();
if (true) return ;
 if (true) break;

case 13:
this.state = 14;
_cursor1.setPosition(_i);
_imgid = _cursor1.GetString("ID");
_imgdir = _cursor1.GetString("Dir");
_imgfilename = _cursor1.GetString("DisplayName");
_imglocation = _cursor1.GetString("Location");
if (true) break;

case 14:
this.state = 34;
this.catchState = 33;
this.state = 16;
if (true) break;

case 16:
this.state = 17;
this.catchState = 33;
if (true) break;

case 17:
this.state = 31;
// Rows whose file no longer exists are skipped and get no tile.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imgdir,_imgfilename)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Looks up a cached thumbnail by the image's full location.
_thumbfilename = BA.ObjectToString(parent._thumbnailcachemap.Get((Object)(_imglocation)));
 if (true) break;

case 20:
this.state = 27;
if (_thumbfilename.equals("") == false) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._savedir,_thumbfilename)) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_tmpbmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent._savedir,_thumbfilename);
 if (true) break;

case 26:
this.state = 27;
 if (true) break;

case 27:
this.state = 30;
// If no cached file was found and loaded, tmpbmp is still uninitialized and a new thumbnail is
// made.
if (_tmpbmp.IsInitialized() == false) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// A sample is decoded against a 200 dip square and written as a quality 90 JPEG named display name
// + ID + .jpg; a.jpg with ID 42 becomes a.jpg42.jpg. The name is recorded in the cache map.
_tmpbmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_imgdir,_imgfilename,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._savedir,_imgfilename+_imgid+".jpg",anywheresoftware.b4a.keywords.Common.False);
_tmpbmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (90),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
parent._thumbnailcachemap.Put((Object)(_imglocation),(Object)(_imgfilename+_imgid+".jpg"));
 if (true) break;

case 30:
this.state = 31;
// The image ID goes with the tile, and each tile gets an unticked check mark, which the select,
// clear, click and OK code read as child 1.
parent.mostCurrent._thumbnailspic._addthumbnail(_tmpbmp,_imgid);
_pnl = parent.mostCurrent._thumbnailspic._getthumbnailat((int) (parent.mostCurrent._thumbnailspic._numberofthumbnails()-1));
parent.mostCurrent._thumbnailspic._addcheckbox(_pnl,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
this.catchState = 0;
// A failure on one picture closes any open output stream and logs the error; the loop then moves
// on to the next row.
if (_out!= null && _out.IsInitialized()) { 
_out.Close();};
anywheresoftware.b4a.keywords.Common.LogImpl("25243005",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
if (true) break;

case 34:
this.state = 37;
this.catchState = 0;
 if (true) break;

case 35:
this.state = -1;
// After the last row, the cursor is closed and the updated cache map is written to its file.
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._savedir,"ThumbnailCacheMap",parent._thumbnailcachemap);
if (true) break;

case 36:
this.state = 35;
if ((step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35)) this.state = 9;
if (true) break;

case 37:
this.state = 36;
_i = ((int)(0 + _i + step35)) ;
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
// Scales the bitmap so its shorter side is imgsize, then crops a centered imgsize x imgsize square.
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _squarebmp(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2,int _imgsize) throws Exception{
BitmapPlus _bmpplus = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _left = 0;
int _top = 0;
_bmpplus = new BitmapPlus();
// With imgsize 150 and a 400 x 300 bitmap, the shorter side becomes 150 and the other
// round(150/300 x 400) = 200, giving 200 x 150. A portrait 300 x 400 goes through the else branch
// and gives 150 x 200.
if (_bmp2.getWidth()>_bmp2.getHeight()) { 
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmp2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.Round((_imgsize/(double)_bmp2.getHeight())*_bmp2.getWidth())),_imgsize,anywheresoftware.b4a.keywords.Common.True))));
 }else {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpplus.createScaledBitmap((android.graphics.Bitmap)(_bmp2.getObject()),_imgsize,(int) (anywheresoftware.b4a.keywords.Common.Round((_bmp2.getHeight()*_imgsize)/(double)_bmp2.getWidth())),anywheresoftware.b4a.keywords.Common.True))));
 };
// The offsets are negative or zero; for the 200 x 150 example, left is (150 - 200)/2 = -25 and top
// is 0.
_left = (int) (anywheresoftware.b4a.keywords.Common.Round((_imgsize-_bmp.getWidth())/(double)2));
_top = (int) (anywheresoftware.b4a.keywords.Common.Round((_imgsize-_bmp.getHeight())/(double)2));
// Abs turns each negative offset into the crop start, so the 200 x 150 example is cropped at x 25
// to 150 x 150. A square input gives zero offsets.
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmpplus.Crop((android.graphics.Bitmap)(_bmp.getObject()),(int) (anywheresoftware.b4a.keywords.Common.Abs(_left)),(int) (anywheresoftware.b4a.keywords.Common.Abs(_top)),_imgsize,_imgsize))));
return null;
}
/**
 * Opens the album named by the clicked cover tile's tag.
 */
public static String  _thumbnailsdir_click(anywheresoftware.b4a.objects.PanelWrapper _pnl1) throws Exception{
_showpicthumbnails(BA.ObjectToString(_pnl1.getTag()));
return "";
}
/**
 * Toggles one picture's tick. Child 1 of the tile is its check mark; its tag holds the state and
 * its visibility shows it.
 */
public static String  _thumbnailspic_click(anywheresoftware.b4a.objects.PanelWrapper _pnl1) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
try { _img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl1.GetView((int) (1)).getObject())));
if (_img.getTag().equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_img.setTag((Object)(anywheresoftware.b4a.keywords.Common.False));
_img.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_img.setTag((Object)(anywheresoftware.b4a.keywords.Common.True));
_img.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("25308432",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * One media row as inserted into img.db; only ID is numeric, and the other values stay as the
 * strings read from the media map.
 */
public static class _typinfo{
public boolean IsInitialized;
public int ID;
public String Dir;
public String Location;
public String DisplayName;
public String DateTaken;
public String Height;
public String Width;
public String Size;
public void Initialize() {
IsInitialized = true;
ID = 0;
Dir = "";
Location = "";
DisplayName = "";
DateTaken = "";
Height = "";
Width = "";
Size = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Pairs a folder's lowercase short name with its full path and cover so that ReadList can sort
 * albums by name.
 */
public static class _albumdir{
public boolean IsInitialized;
public String ShortName;
public String FullPath;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Bmp;
public void Initialize() {
IsInitialized = true;
ShortName = "";
FullPath = "";
Bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
