/*
 * Shows the PDF files in the app's internal "Image to PDF Converter" folder as a single-selection
 * list and lets the user open, share, rename or delete the selected file. A banner ad can sit at
 * the bottom of the screen. The Android lifecycle methods in the upper half drive everything:
 * onCreate waits for the first layout pass, then afterFirstLayout raises the "globals" and
 * "activity_create" events by name, and later lifecycle and key events reach the static underscore
 * methods the same way. State is shared through static fields, chiefly mostCurrent, which every
 * underscore method reads to reach the live instance's views. Each row keeps its selection in a
 * hidden check box at child index 0, and the button handlers scan the rows to find the chosen
 * file.
 */
package bage.image2pdf;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can add menu items and raise events on this activity
 * through processBA.
 */
public class activityfilemanager extends Activity implements B4AActivity{
	/**
	 * The running instance. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Static handlers reach views only through it, so they must not run while it is null.
	 */
	public static activityfilemanager mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. Every onCreate resets it, so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after that call, so only the
	 * first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context built by the first onCreate and kept across instances; every
	 * event is raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items collected by addMenuItem before the options menu is built; stays null when none are
     * added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so two
     * copies don't coexist.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises the pause event but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process context, load its event methods by
		// reflection over this class, and record the screen density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bage.image2pdf", "bage.image2pdf.activityfilemanager");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A later creation finishes the older instance that onPause recorded, unless it is
			// this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activityfilemanager).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has built the views and raised the
        // create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // hide the title bar
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity context until afterFirstLayout installs a weak reference to
        // this instance's one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The root's size is only known after Android measures it, so creation continues from
        // WaitForLayout rather than here.
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when startFromActivity returns true; otherwise it stays
        // with that helper, which was given it along with processBA.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the root layout has a non-zero width, then writes the measured size into
 * its layout parameters and continues creation. It stops silently if creation already finished or
 * no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// Writing the measured height and width back fixes the root at its first measured
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
/**
 * Finishes creation once the root has a size: builds the activity context, runs the globals and
 * create events, then the first resume. Globals must run before activity_create so the fields are
 * reset before the layout is loaded into them.
 */
private void afterFirstLayout() {
    // A newer instance may have replaced this one while the layout was pending; in that case
    // nothing is created for this one.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "bage.image2pdf", "bage.image2pdf.activityfilemanager");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for the views this instance will create.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Extra events used only when the runtime runs in shell mode.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "bage.image2pdf.activityfilemanager", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals, owned by the main class, come first, then this activity's own globals, then
    // the create event.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (activityfilemanager) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create may finish or replace the activity; in that case the resume step is skipped.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (activityfilemanager) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called through reflection so the menu is rebuilt with items added
    // during activity_create.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
@Override
public void addMenuItem(B4AMenuItem item) {
	// The list is created lazily on the first item, so menuItems stays null for an activity with
	// no menu.
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        // When an activity_actionbarhomeclick handler exists, the action bar home button is
        // enabled through reflection; any failure is only printed.
        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over menu creation completely.
    if  (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false shows no menu at all.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                // Items flagged addToBar are shown on the action bar when there is room.
                if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// Click events are named after the item's event name in lower case plus "_click"; for
		// example "Save" gives "save_click".
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Other items fall back to the default
    // handling, because their clicks already go through the listeners set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook may adjust the menu; the method always returns true, so the menu is shown.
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Forwards a menu item click to the named event with the item title as sender, and always reports
 * the click as consumed.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return activityfilemanager.class;
	}
	/**
	 * Cached subExists results, looked up once per instance on the first key event of each kind.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 and later, the back key is reported as consumed at once and
			// handled on a later message-loop pass. The event then decides whether finish() is
			// called.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so a false result can pass the key on to
				// the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either now through runDirectly or later through
	 * run. A null or true result consumes the key. False on the back key finishes the activity;
	 * false on any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause when creation never reached afterFirstLayout.
        if (_activity == null)
            return;
		// An instance already replaced by a newer one raises no pause event.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (activityfilemanager) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (activityfilemanager) Pause event (activity is not paused). **");
        
        // The pause event receives isFinishing as its UserClosed argument.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        
        // Marking the activity paused and clearing mostCurrent stops static handlers from reaching
        // this instance's views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override public void onResume() {
		super.onResume();
        // Becomes the current instance again. The resume event is posted rather than raised so
        // that it runs after onResume returns.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was made for is still current when the
     * message runs; a pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            activityfilemanager current = mostCurrent;
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activityfilemanager) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime passes the result on with its data, while the hook receives only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which resets this activity's per-instance fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each permission, with its name and a granted flag.
     * The loop reads grantResults at the same index, so both arrays must have the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Every result other than granted is reported as denied.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the main class of the app's package by reflection. Any
     * failure, such as a missing class or method, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder whose PDFs are listed; _activity_create sets it under the internal directory.
 */
public static String _outputfolder = "";
public bage.image2pdf.customlistviewex _imglistview1 = null;
/**
 * Row height in pixels: 90dip, set in _globals.
 */
public static int _listitemheight = 0;
/**
 * Thumbnail side in pixels: 86dip, set in _globals.
 */
public static int _imgsize = 0;
/**
 * Folder of thumbnails, each named after its PDF's last-modified time in milliseconds plus ".jpg".
 */
public static String _thumbpath = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pdficon = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfiles = null;
/**
 * Index 0 is the normal image and index 1 the pressed image; the rename, open, share and delete
 * arrays below follow the same rule.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnbackdra = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnrenamedra = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnopendra = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btnsharedra = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _btndeletedra = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnbacksld = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnrenamesld = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnopensld = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btnsharesld = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _btndeletesld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonrename = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonopen = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonshare = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttondelete = null;
/**
 * Index 0 is the unselected radio image and index 1 the selected one.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _radioboximage = null;
/**
 * Only _addadmob initializes the banner, so IsInitialized tells whether an ad is shown.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public bage.image2pdf.main _main = null;
public bage.image2pdf.activitygallery _activitygallery = null;
public bage.image2pdf.starter _starter = null;
public bage.image2pdf.actimageviewer _actimageviewer = null;
/**
 * Loads the "filemanager" layout, which has to supply the panel, the list and the five buttons
 * used below. It then sets both folder paths, gives each button a pressed and normal background,
 * fills the list, and adds the banner unless the main activity's owned flag is set.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _ad = 0;
mostCurrent._activity.LoadLayout("filemanager",mostCurrent.activityBA);
mostCurrent._outputfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image to PDF Converter");
mostCurrent._thumbpath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PDFThumb");
mostCurrent._panelfiles.BringToFront();
mostCurrent._btnbackdra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goback1.png").getObject()));
mostCurrent._btnbackdra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goback2.png").getObject()));
mostCurrent._btnrenamedra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rename1.png").getObject()));
mostCurrent._btnrenamedra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rename2.png").getObject()));
mostCurrent._btnopendra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"open1.png").getObject()));
mostCurrent._btnopendra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"open2.png").getObject()));
mostCurrent._btnsharedra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share1.png").getObject()));
mostCurrent._btnsharedra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share2.png").getObject()));
mostCurrent._btndeletedra[(int) (0)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete1.png").getObject()));
mostCurrent._btndeletedra[(int) (1)].Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete2.png").getObject()));
mostCurrent._btnbacksld.Initialize();
mostCurrent._btnrenamesld.Initialize();
mostCurrent._btnopensld.Initialize();
mostCurrent._btnsharesld.Initialize();
mostCurrent._btndeletesld.Initialize();
 // pressed image first, normal image as catch-all state
mostCurrent._btnbacksld.AddState(mostCurrent._btnbacksld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnbackdra[(int) (1)].getObject()));
// A catch-all entry matches every state, so adding it before the pressed entry would hide the
// pressed image.
mostCurrent._btnbacksld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnbackdra[(int) (0)].getObject()));
mostCurrent._buttonback.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnbacksld.getObject()));
mostCurrent._btnrenamesld.AddState(mostCurrent._btnrenamesld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnrenamedra[(int) (1)].getObject()));
mostCurrent._btnrenamesld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnrenamedra[(int) (0)].getObject()));
mostCurrent._buttonrename.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnrenamesld.getObject()));
mostCurrent._btnopensld.AddState(mostCurrent._btnopensld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnopendra[(int) (1)].getObject()));
mostCurrent._btnopensld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnopendra[(int) (0)].getObject()));
mostCurrent._buttonopen.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnopensld.getObject()));
mostCurrent._btnsharesld.AddState(mostCurrent._btnsharesld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btnsharedra[(int) (1)].getObject()));
mostCurrent._btnsharesld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btnsharedra[(int) (0)].getObject()));
mostCurrent._buttonshare.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btnsharesld.getObject()));
mostCurrent._btndeletesld.AddState(mostCurrent._btndeletesld.State_Pressed,(android.graphics.drawable.Drawable)(mostCurrent._btndeletedra[(int) (1)].getObject()));
mostCurrent._btndeletesld.AddCatchAllState((android.graphics.drawable.Drawable)(mostCurrent._btndeletedra[(int) (0)].getObject()));
mostCurrent._buttondelete.setBackground((android.graphics.drawable.Drawable)(mostCurrent._btndeletesld.getObject()));
mostCurrent._radioboximage[(int) (0)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"radiobox1.png");
mostCurrent._radioboximage[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"radiobox2.png");
// The list is built after the radio images are loaded, because each row and the first-row
// selection use them.
_loadfilelist();
 // show a banner and shrink the list unless the ad-free item is owned
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._owned_id001)) { 
// The banner sits flush with the bottom (offset 0), and the list shrinks by the returned pixels; a
// portrait phone at density 3 loses 150 px.
_ad = _addadmob((int) (0));
mostCurrent._imglistview1._asview().setHeight((int) (mostCurrent._imglistview1._asview().getHeight()-_ad));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner exists only when _addadmob ran.
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.Pause();
 };
return "";
}
public static String  _activity_resume() throws Exception{
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.Resume();
 };
return "";
}
public static String  _ad_failedtoreceivead(String _errorstring) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27405573","failed: "+_errorstring,0);
// A light gray (208, 208, 208) fills the banner area when no ad loads; _ad_receivead sets it back
// to transparent.
mostCurrent._bannerad.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (208),(int) (208),(int) (208)));
return "";
}
public static String  _ad_receivead() throws Exception{
mostCurrent._bannerad.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * Adds a smart banner whose bottom edge sits _movegallery pixels above the screen bottom, and
 * returns the vertical space it takes. Screens under 6 inches get 32dip in landscape (width
 * greater than height) and 50dip in portrait; larger screens get 90dip. Example: a 1080x1920
 * portrait screen at density 3 gives 150 px, a top of 1920 - 150 - 0 = 1770, and a return value of
 * 150.
 */
public static int  _addadmob(int _movegallery) throws Exception{
int _bannerheight = 0;
 // banner height depends on screen size and orientation
if (((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize())<6)) { 
if (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)))) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"Ad",mostCurrent._main._admobid,mostCurrent._bannerad.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bannerheight-_movegallery),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._bannerad.LoadAd();
if (true) return (int) (_bannerheight+_movegallery);
return 0;
}
public static String  _buttonback_click() throws Exception{
// Finishes this activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for confirmation, then deletes the selected PDF and its thumbnail and rebuilds the list;
 * does nothing when no row is selected. The switch maps Yes to 0 and No to 1, and only Yes
 * deletes, so No and a dismissed dialog both keep the file.
 */
public static String  _buttondelete_click() throws Exception{
String _selectfile = "";
String _thumbjpg = "";
_selectfile = "";
_selectfile = _getselectedfilename();
if ((_selectfile).equals("") == false) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to delete file: "+_selectfile),BA.ObjectToCharSequence("Delete File"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
 // thumbnails are named after the file's last-modified time
_thumbjpg = BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.LastModified(_outputfolder,_selectfile))+".jpg";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_thumbpath,_thumbjpg)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_thumbpath,_thumbjpg);
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_outputfolder,_selectfile);
// Reloading also selects the first remaining row.
_loadfilelist();
 break; }
case 1: {
 break; }
}
;
 };
return "";
}
/**
 * Opens the selected PDF if it still exists on disk; otherwise shows a short toast.
 */
public static String  _buttonopen_click() throws Exception{
String _selectfile = "";
_selectfile = "";
_selectfile = _getselectedfilename();
if ((_selectfile).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_outputfolder,_selectfile)) { 
_openpdf(_outputfolder,_selectfile);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File not found"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Renames the selected PDF to a name the user types and updates that row's label in place. An
 * empty or cancelled entry, or one equal to the old base name after trimming, changes nothing.
 * ".pdf" is appended when missing, checked case-insensitively, so "report" becomes "report.pdf"
 * while "Report.PDF" is kept as typed.
 */
public static String  _buttonrename_click() throws Exception{
String _selectfile = "";
String _filename = "";
String _newfilename = "";
anywheresoftware.b4a.objects.PanelWrapper _fileitem = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thechk = null;
anywheresoftware.b4a.objects.LabelWrapper _thefilename = null;
int _n = 0;
_selectfile = "";
_selectfile = _getselectedfilename();
if ((_selectfile).equals("") == false) { 
 // name without the ".pdf" extension
_filename = _selectfile.substring((int) (0),(int) (_selectfile.length()-4));
_newfilename = "";
_newfilename = _inputdialog1("Rename","Please input the new file name",_filename,"OK","Cancel");
if ((_newfilename).equals("") == false) { 
_newfilename = _newfilename.trim();
if (_newfilename.length()!=0 && (_newfilename).equals(_filename) == false) { 
if (anywheresoftware.b4a.keywords.Common.Not(_newfilename.toLowerCase().endsWith(".pdf"))) { 
_newfilename = _newfilename+".pdf";
 };
// If the target name already exists, an error box is shown and both files are left untouched.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_outputfolder,_newfilename)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_newfilename+" already exits"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
if (_renamefile(_outputfolder,_selectfile,_outputfolder,_newfilename)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File successfully renamed"),anywheresoftware.b4a.keywords.Common.False);
_fileitem = new anywheresoftware.b4a.objects.PanelWrapper();
_thechk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_thefilename = new anywheresoftware.b4a.objects.LabelWrapper();
 // update the label of the selected list item
{
// Only the label of the checked row changes; the row keeps its position until the list is
// reloaded.
final int step44 = 1;
final int limit44 = (int) (mostCurrent._imglistview1._getsize()-1);
_n = (int) (0) ;
for (;_n <= limit44 ;_n = _n + step44 ) {
_fileitem = mostCurrent._imglistview1._getpanel(_n);
_thechk.setObject((android.widget.CheckBox)(_fileitem.GetView((int) (0)).getObject()));
_thefilename.setObject((android.widget.TextView)(_fileitem.GetView((int) (2)).getObject()));
if (_thechk.getChecked()) { 
_thefilename.setText(BA.ObjectToCharSequence(_newfilename));
// Stops at the first checked row; item clicks keep at most one row checked.
if (true) return "";
 };
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Rename failed"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 };
 };
return "";
}
/**
 * Shares the selected PDF if it still exists on disk; otherwise shows a short toast.
 */
public static String  _buttonshare_click() throws Exception{
String _selectfile = "";
_selectfile = "";
_selectfile = _getselectedfilename();
if ((_selectfile).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_outputfolder,_selectfile)) { 
_sharepdf(_outputfolder,_selectfile);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File not found"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Measures the height the label's current text needs at the label's width; used to size the rename
 * dialog's prompt.
 */
public static int  _calctextheight(anywheresoftware.b4a.objects.LabelWrapper _lw) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
if (true) return _su.MeasureMultilineTextHeight((android.widget.TextView)(_lw.getObject()),BA.ObjectToCharSequence(_lw.getText()));
return 0;
}
/**
 * Creates the PDF and thumbnail folders under the internal directory when missing; called before
 * each listing so ListFiles has a folder to read.
 */
public static String  _checkoutputdir() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image to PDF Converter")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image to PDF Converter");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PDFThumb")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PDFThumb");
 };
return "";
}
/**
 * Builds one row for a PDF in _outputfolder: thumbnail on the left, name and date/size labels
 * beside it, radio image on the right, and a 1dip divider along the bottom. Children are added in
 * a fixed order because the other handlers read child 0 (check box), 1 (radio image) and 2 (name
 * label) by index.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _listitem = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkissel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgradiobox = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfilename = null;
long _filedatetime = 0L;
String _datetimestr = "";
anywheresoftware.b4a.objects.ImageViewWrapper _imgfile = null;
String _thumbiconname = "";
String _sizetitle = "";
long _sizeinbytes = 0L;
anywheresoftware.b4a.objects.LabelWrapper _lblsize = null;
anywheresoftware.b4a.objects.LabelWrapper _lbline = null;
int _lblwidth = 0;
_listitem = new anywheresoftware.b4a.objects.PanelWrapper();
_listitem.Initialize(mostCurrent.activityBA,"");
 // hidden check box holding the selection state (view 0)
_chkissel = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chkissel.Initialize(mostCurrent.activityBA,"");
_chkissel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgradiobox = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgradiobox.Initialize(mostCurrent.activityBA,"");
_imgradiobox.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgradiobox.setBitmap((android.graphics.Bitmap)(mostCurrent._radioboximage[(int) (0)].getObject()));
_lblfilename = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfilename.Initialize(mostCurrent.activityBA,"");
_lblfilename.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblfilename.setText(BA.ObjectToCharSequence(_filename));
_lblfilename.setTextSize((float) (15));
_lblfilename.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_filedatetime = anywheresoftware.b4a.keywords.Common.File.LastModified(_outputfolder,_filename);
// Hour, minute and second are joined as plain numbers, so 9 hours, 5 minutes and 3 seconds show as
// "9:5:3" after the date.
_datetimestr = anywheresoftware.b4a.keywords.DateTime.Date(_filedatetime)+" "+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetHour(_filedatetime))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMinute(_filedatetime))+":"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetSecond(_filedatetime));
_imgfile = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgfile.Initialize(mostCurrent.activityBA,"");
_imgfile.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Thumbnails are matched by the same timestamp name that _buttondelete_click removes; without one,
// the shared PDF icon is used.
_thumbiconname = BA.NumberToString(_filedatetime)+".jpg";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_thumbpath,_thumbiconname)==anywheresoftware.b4a.keywords.Common.True) { 
_imgfile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_thumbpath,_thumbiconname).getObject()));
 }else {
_imgfile.setBitmap((android.graphics.Bitmap)(mostCurrent._pdficon.getObject()));
 };
_sizetitle = "";
_sizeinbytes = anywheresoftware.b4a.keywords.Common.File.Size(_outputfolder,_filename);
// Below 1 MiB the size shows in KB, otherwise in MB, with at least one integer digit and at most
// two decimals: 524288 bytes give "512 KB" and 1572864 give "1.5 MB".
if (_sizeinbytes<1024*1024) { 
_sizetitle = anywheresoftware.b4a.keywords.Common.NumberFormat((double) (_sizeinbytes/(double)1024),(int) (1),(int) (2))+" "+"KB";
 }else {
_sizetitle = anywheresoftware.b4a.keywords.Common.NumberFormat((double) (_sizeinbytes/(double)(1024*1024)),(int) (1),(int) (2))+" "+"MB";
 };
_lblsize = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsize.Initialize(mostCurrent.activityBA,"");
_lblsize.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblsize.setTextColor((int) (0xff6d6d6d));
_lblsize.setTextSize((float) (13));
_lblsize.setText(BA.ObjectToCharSequence(_datetimestr+anywheresoftware.b4a.keywords.Common.CRLF+_sizetitle));
_lbline = new anywheresoftware.b4a.objects.LabelWrapper();
_lbline.Initialize(mostCurrent.activityBA,"");
_lbline.setColor((int) (0xffd9dbdc));
_lblwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
 // view order matters: 0 = check box, 1 = radio image, 2 = file name label
_listitem.AddView((android.view.View)(_chkissel.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
// The radio image sits 8dip from the right edge (56dip minus its 48dip width) and is centered
// vertically: (90dip - 48dip) / 2 = 21dip.
_listitem.AddView((android.view.View)(_imgradiobox.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) ((_listitemheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The name takes the upper half of the thumbnail height (43dip); the date/size label below starts
// at 43dip + 2dip = 45dip.
_listitem.AddView((android.view.View)(_lblfilename.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lblwidth,(int) (_imgsize/(double)2));
_listitem.AddView((android.view.View)(_lblsize.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94)),(int) (_imgsize/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_lblwidth,(int) (_imgsize/(double)2));
_listitem.AddView((android.view.View)(_imgfile.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_imgsize,_imgsize);
// The divider starts at the name label's left (94dip) and fills the row's last 1dip.
_listitem.AddView((android.view.View)(_lbline.getObject()),_lblfilename.getLeft(),(int) (_listitemheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The divider is already the last child, so bringing it to the front leaves indices 0 to 2
// unchanged.
_lbline.BringToFront();
if (true) return _listitem;
return null;
}
/**
 * Returns the name label text of the first checked row, or "" when the list is empty or nothing is
 * checked; callers treat "" as no selection.
 */
public static String  _getselectedfilename() throws Exception{
String _selectedfile = "";
anywheresoftware.b4a.objects.PanelWrapper _fileitem = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thechk = null;
anywheresoftware.b4a.objects.LabelWrapper _thefilename = null;
int _n = 0;
_selectedfile = "";
_fileitem = new anywheresoftware.b4a.objects.PanelWrapper();
_thechk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_thefilename = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._imglistview1._getsize()-1);
_n = (int) (0) ;
for (;_n <= limit5 ;_n = _n + step5 ) {
_fileitem = mostCurrent._imglistview1._getpanel(_n);
_thechk.setObject((android.widget.CheckBox)(_fileitem.GetView((int) (0)).getObject()));
_thefilename.setObject((android.widget.TextView)(_fileitem.GetView((int) (2)).getObject()));
if (_thechk.getChecked()) { 
_selectedfile = _thefilename.getText();
if (true) return _selectedfile;
 };
 }
};
if (true) return _selectedfile;
return "";
}
/**
 * Resets the per-instance fields before activity_create runs. Only the drawables and images are
 * initialized later; the buttons, panel and list have to get their views from the loaded layout.
 */
public static String  _globals() throws Exception{
mostCurrent._outputfolder = "";
mostCurrent._imglistview1 = new bage.image2pdf.customlistviewex();
_listitemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
// 90dip minus 4dip leaves a 2dip margin above and below the thumbnail, which is placed at 2dip.
_imgsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90-4));
mostCurrent._thumbpath = "";
mostCurrent._pdficon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pdficon = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pdficon.png");
mostCurrent._panelfiles = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnbackdra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnbackdra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnbackdra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnrenamedra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnrenamedra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnrenamedra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnopendra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnopendra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnopendra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnsharedra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btnsharedra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnsharedra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btndeletedra = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (2)];
{
int d0 = mostCurrent._btndeletedra.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btndeletedra[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
mostCurrent._btnbacksld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._btnrenamesld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._btnopensld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._btnsharesld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._btndeletesld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._buttonback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonrename = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonopen = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttonshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._buttondelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._radioboximage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._radioboximage.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._radioboximage[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Keeps exactly one row selected: every row is visited, and only the clicked index gets a checked
 * box and the selected radio image, which clears any earlier selection.
 */
public static String  _imglistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _thefileitem = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thechk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgradiobox = null;
int _n = 0;
_thefileitem = new anywheresoftware.b4a.objects.PanelWrapper();
_thechk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_imgradiobox = new anywheresoftware.b4a.objects.ImageViewWrapper();
 // single selection: check the clicked item, clear all others
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._imglistview1._getsize()-1);
_n = (int) (0) ;
for (;_n <= limit4 ;_n = _n + step4 ) {
_thefileitem = mostCurrent._imglistview1._getpanel(_n);
_thechk.setObject((android.widget.CheckBox)(_thefileitem.GetView((int) (0)).getObject()));
_imgradiobox.setObject((android.widget.ImageView)(_thefileitem.GetView((int) (1)).getObject()));
if (_n==_index) { 
_thechk.setChecked(anywheresoftware.b4a.keywords.Common.True);
_imgradiobox.setBitmap((android.graphics.Bitmap)(mostCurrent._radioboximage[(int) (1)].getObject()));
 }else {
_thechk.setChecked(anywheresoftware.b4a.keywords.Common.False);
_imgradiobox.setBitmap((android.graphics.Bitmap)(mostCurrent._radioboximage[(int) (0)].getObject()));
 };
 }
};
return "";
}
/**
 * Shows a dialog with a prompt and a one-line field pre-filled with _default. It returns the field
 * text when OK is chosen and "" otherwise, so an emptied field and Cancel both give "". The
 * response is read as soon as Show returns.
 */
public static String  _inputdialog1(String _title,String _mytext,String _default,String _oketxt,String _canceltxt) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _thepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _thetitle = null;
anywheresoftware.b4a.objects.EditTextWrapper _inputtext = null;
int _top = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _inputdlg = null;
_thepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_thepanel.Initialize(mostCurrent.activityBA,"DialogPanel");
_thepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_thetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_thetitle.Initialize(mostCurrent.activityBA,"TitleLabel");
_thetitle.setText(BA.ObjectToCharSequence(_mytext));
_thetitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_thetitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_thetitle.setTextSize((float) (14));
_top = 0;
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
// The prompt is placed 25dip from the left with a width of 84%x minus 50dip, starting at 50dip
// tall; the next line resizes it to the measured text height.
_thepanel.AddView((android.view.View)(_thetitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (84),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_thetitle.setHeight(_calctextheight(_thetitle));
// _top adds up the layout: 20dip, plus the prompt height, plus a 10dip gap places the field; the
// field height plus 16dip then gives the panel height passed to the dialog.
_top = (int) (_top+_thetitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_inputtext = new anywheresoftware.b4a.objects.EditTextWrapper();
_inputtext.Initialize(mostCurrent.activityBA,"");
_inputtext.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_inputtext.setText(BA.ObjectToCharSequence(_default));
_inputtext.RequestFocus();
_thepanel.AddView((android.view.View)(_inputtext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (84),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_top = (int) (_top+_inputtext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_inputdlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_inputdlg.AddView((android.view.View)(_thepanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_top);
_inputdlg.Show(_title,_oketxt,"",_canceltxt,mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_inputdlg.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return _inputtext.getText();
 };
if (true) return "";
return "";
}
/**
 * Rebuilds the list from _outputfolder: it clears the rows, makes sure the folders exist, lists
 * names sorted case-insensitively in ascending order, adds a row for each name ending in ".pdf" in
 * any case, then selects the first row. The toast appears only when the folder holds no files at
 * all.
 */
public static String  _loadfilelist() throws Exception{
anywheresoftware.b4a.objects.collections.List _shortlist = null;
int _n = 0;
String _filename = "";
mostCurrent._imglistview1._clear();
_shortlist = new anywheresoftware.b4a.objects.collections.List();
_checkoutputdir();
_shortlist = anywheresoftware.b4a.keywords.Common.File.ListFiles(_outputfolder);
_shortlist.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
if (_shortlist.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("There is no pdf file"),anywheresoftware.b4a.keywords.Common.False);
 }else {
{
final int step27 = 1;
final int limit27 = (int) (_shortlist.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit27 ;_n = _n + step27 ) {
_filename = BA.ObjectToString(_shortlist.Get(_n));
if (_filename.toLowerCase().endsWith(".pdf")) { 
mostCurrent._imglistview1._add(_createlistitem(_filename),_listitemheight,"");
 };
 }
};
_selectfirstitem();
 };
return "";
}
/**
 * Copies the file into the starter's provider shared folder and starts a view intent with type
 * application/pdf and the provider's URI. Any exception, from the copy or because no app handles
 * the intent, is stored as the last exception and shown in a non-blocking message box.
 */
public static String  _openpdf(String _filepath,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
try {
 // copy into the provider's shared folder so other apps can read it
anywheresoftware.b4a.keywords.Common.File.Copy(_filepath,_filename,mostCurrent._starter._provider._sharedfolder,_filename);
_i.Initialize(_i.ACTION_VIEW,"");
mostCurrent._starter._provider._setfileuriasintentdata(_i,_filename);
_i.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("There is no APP on your device can read PDF file."),BA.ObjectToCharSequence("Error"),processBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Renames through java.io.File.renameTo called by reflection. It returns false without touching
 * files when any argument is null, the source is missing, the target exists, or both paths are
 * equal; otherwise it returns renameTo's result.
 */
public static boolean  _renamefile(String _oldfolder,String _oldfilename,String _newfolder,String _newfile) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _destinationfile = null;
String _newpath = "";
String _oldfilewithname = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
if (_oldfilename== null || _newfile== null || _oldfolder== null || _newfolder== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_oldfolder,_oldfilename)==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Exists(_newfolder,_newfile)==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_newpath = anywheresoftware.b4a.keywords.Common.File.Combine(_newfolder,_newfile);
_oldfilewithname = anywheresoftware.b4a.keywords.Common.File.Combine(_oldfolder,_oldfilename);
if (_newpath.equals(_oldfilewithname)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 // call java.io.File.renameTo through reflection
_destinationfile = _r.CreateObject2("java.io.File",new Object[]{(Object)(_newpath)},new String[]{"java.lang.String"});
_r.Target = _r.CreateObject2("java.io.File",new Object[]{(Object)(_oldfilewithname)},new String[]{"java.lang.String"});
if (true) return BA.ObjectToBoolean(_r.RunMethod4("renameTo",new Object[]{_destinationfile},new String[]{"java.io.File"}));
return false;
}
/**
 * Marks row 0 as selected. New rows start unchecked with the unselected image, so after a reload
 * only row 0 ends up selected.
 */
public static String  _selectfirstitem() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _fileitem = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thechk = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgradiobox = null;
if (mostCurrent._imglistview1._getsize()==0) { 
if (true) return "";};
_fileitem = new anywheresoftware.b4a.objects.PanelWrapper();
_thechk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_imgradiobox = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fileitem = mostCurrent._imglistview1._getpanel((int) (0));
_thechk.setObject((android.widget.CheckBox)(_fileitem.GetView((int) (0)).getObject()));
_imgradiobox.setObject((android.widget.ImageView)(_fileitem.GetView((int) (1)).getObject()));
_thechk.setChecked(anywheresoftware.b4a.keywords.Common.True);
_imgradiobox.setBitmap((android.graphics.Bitmap)(mostCurrent._radioboximage[(int) (1)].getObject()));
return "";
}
/**
 * Copies the file into the provider's shared folder and starts a send intent carrying its URI as
 * EXTRA_STREAM, with a read-permission grant so the receiving app can open it. Failures are
 * reported as in _openpdf.
 */
public static String  _sharepdf(String _filepath,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
try {
anywheresoftware.b4a.keywords.Common.File.Copy(_filepath,_filename,mostCurrent._starter._provider._sharedfolder,_filename);
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("application/pdf");
_in.PutExtra(_in.EXTRA_STREAM,(Object)(mostCurrent._starter._provider._getfileuri(_filename)));
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("There is no APP on your device can share file."),BA.ObjectToCharSequence("Error"),processBA);
 };
return "";
}
}
