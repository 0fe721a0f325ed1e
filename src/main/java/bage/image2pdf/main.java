/*
 * Runs the app's start screen and turns chosen images into a PDF. The Android lifecycle calls are
 * forwarded to a process-wide BA as named events, and the static _ subs below handle those events.
 * The Select images button asks for read permission, and a granted result opens the gallery
 * activity. When the gallery leaves IDs in its selection list, activity_resume shows the settings
 * panel. Saving looks up each ID's file location in the gallery's database, writes one PDF page
 * per image with PdfBox, stores a JPEG thumbnail next to it, and clears the selection.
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

public class main extends Activity implements B4AActivity{
	/**
	 * Holds the instance in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Delayed runnables compare against it so they skip an instance that is no
	 * longer current.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * This stays true until the first activity_create has been raised in this process, and it is
	 * passed to that event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and then reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Points to an instance that paused without finishing. A newer instance created afterwards
     * finishes it, so only one main stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bage.image2pdf", "bage.image2pdf.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which comes
		// next.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the helper returns true; the same runnable is
        // also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout parameters to the
 * measured size and calls afterFirstLayout once, guarded by the static flag.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
/**
 * Order matters here. Process globals run once, _globals then creates fresh view fields for this
 * instance before activity_create loads the layout, and activity_resume follows.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "bage.image2pdf", "bage.image2pdf.main");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "bage.image2pdf.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Something raised during activity_create can replace or clear mostCurrent, so resume is
	// raised only while this instance is still current.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		try {
			// Called through reflection so that menu items added during activity_create get built.
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over menu creation.
    if  (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false means Android shows no menu.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// Event names are lowercased and "_click" is appended, so an item named mnuSave raises
		// mnusave_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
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
		return main.class;
	}
	/**
	 * These are looked up the first time a key arrives and cached for later keys.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled one message later and true is returned at once,
			// so the system does not act on it first.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A handler that returns null or true consumes the key. A false result finishes the
			// activity for Back and passes any other key on to the system.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // onPause ignores an instance that has not finished its first layout and any instance that
        // is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        
        // UserClosed is isFinishing(): true when the activity is closing, false when it is only
        // going to the background.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance left running in the background is remembered, so a new onCreate can finish
        // it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so that resume runs after onResume returns. It is skipped if another instance
        	// became current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own event, so a request for two permissions gives two
        // activity_permissionresult calls.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs _process_globals for main, activitygallery, activityfilemanager and starter only once
     * per process. Checked exceptions are rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                activitygallery._process_globals();
                activityfilemanager._process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _owned_id001 = false;
public static String _admobid = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String _outputfolder = "";
public static String _thumbpath = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectimages = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpdffiles = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsetting = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelsettingtitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonsettingback = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbuttonnoresize = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbuttonresize = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextwidth = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextheight = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnercolor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsavepdf = null;
public bage.image2pdf.activitygallery _activitygallery = null;
public bage.image2pdf.activityfilemanager _activityfilemanager = null;
public bage.image2pdf.starter _starter = null;
public bage.image2pdf.actimageviewer _actimageviewer = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// These only set paths; the folders are created when a PDF is saved.
_outputfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image to PDF Converter");
_thumbpath = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PDFThumb");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_result) { 
// Only one permission is ever requested, so the handler does not check which one arrived.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activitygallery.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission to read the images"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The gallery hands the chosen pictures on in its process global; while there are any, the
// settings screen shows.
if (mostCurrent._activitygallery._listselectedimg.IsInitialized() && mostCurrent._activitygallery._listselectedimg.getSize()>0) { 
_showsetting();
 };
return "";
}
public static String  _btnpdffiles_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activityfilemanager.getObject()));
return "";
}
public static String  _btnsavepdf_click() throws Exception{
int _width = 0;
int _height = 0;
anywheresoftware.b4a.objects.collections.List _paths = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _pdfname = "";
String _first = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _thumb = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// A width and height of 0 keep each image's own size.
if (mostCurrent._rbuttonresize.getChecked()) { 
// Both fields must pass. For example, "800" and "0" fail on the height and stop the save before
// anything is written.
if (_iswholenumber(mostCurrent._edittextwidth.getText())==anywheresoftware.b4a.keywords.Common.False || _iswholenumber(mostCurrent._edittextheight.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Width and height must be whole numbers above 0"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// Parsing through a double lets "800.0", which _iswholenumber accepts, become 800.
_width = (int)(Double.parseDouble(mostCurrent._edittextwidth.getText()));
_height = (int)(Double.parseDouble(mostCurrent._edittextheight.getText()));
 };
_paths = new anywheresoftware.b4a.objects.collections.List();
_paths.Initialize();
{
final int step14 = 1;
// With an empty selection the limit is -1 and the loop does not run.
final int limit14 = (int) (mostCurrent._activitygallery._listselectedimg.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._activitygallery._sql1.ExecQuery2("SELECT Location FROM main WHERE ID = ?",new String[]{BA.ObjectToString(mostCurrent._activitygallery._listselectedimg.Get(_i))})));
// An ID with no row in the database is skipped, so the PDF can have fewer pages than images were
// selected.
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
_paths.Add((Object)(_cursor1.GetString("Location")));
 };
_cursor1.Close();
 }
};
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Image to PDF Converter");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PDFThumb");
// The name is built from the current time in milliseconds, giving PDF_<milliseconds>.pdf.
_pdfname = "PDF_"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+".pdf";
// Spinner index 1 is "Grayscale", the second entry added in _showsetting.
writePdf(_paths,anywheresoftware.b4a.keywords.Common.File.Combine(_outputfolder,_pdfname),_width,_height,mostCurrent._spinnercolor.getSelectedIndex()==1);
// The PDF files screen finds the thumbnail by the PDF's last-modified time.
_first = BA.ObjectToString(_paths.Get((int) (0)));
// The first image is loaded downsampled to about 200 dip, which is enough for a thumbnail.
_thumb = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._activitygallery._getdir(_first),mostCurrent._activitygallery._getfile(_first),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// The thumbnail file is named after the saved PDF's last-modified time plus ".jpg" and is written
// as JPEG at quality 90.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_thumbpath,BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.LastModified(_outputfolder,_pdfname))+".jpg",anywheresoftware.b4a.keywords.Common.False);
_thumb.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (90),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Saved "+_pdfname),anywheresoftware.b4a.keywords.Common.False);
// Emptying the selection keeps activity_resume from opening the settings again.
mostCurrent._activitygallery._listselectedimg.Clear();
mostCurrent._panelsetting.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnselectimages_click() throws Exception{
String _permission = "";
// Android 13 and later grant reading images alone; earlier versions grant the whole storage.
if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) { 
_permission = "android.permission.READ_MEDIA_IMAGES";
 }else {
_permission = "android.permission.READ_EXTERNAL_STORAGE";
 };
// The outcome arrives in _activity_permissionresult, which opens the gallery or shows a toast.
_rp.CheckAndRequest(processBA,_permission);
return "";
}
public static String  _buttonsettingback_click() throws Exception{
mostCurrent._panelsetting.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Creates new wrappers for each activity instance, so no view from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._btnselectimages = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpdffiles = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panelsetting = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelsettingtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._buttonsettingback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._rbuttonnoresize = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbuttonresize = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._edittextwidth = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittextheight = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinnercolor = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnsavepdf = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * A string passes only if it is a number, above 0 and with no fraction: "12" gives true, while
 * "12.5", "0", "-3" and "abc" give false.
 */
public static boolean  _iswholenumber(String _s) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return (double)(Double.parseDouble(_s))>0 && (double)(Double.parseDouble(_s))==anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_s)));
return false;
}
public static String  _panelsetting_click() throws Exception{
// Takes the touches on the settings screen, so the buttons under it get none.
return "";
}
public static String  _process_globals() throws Exception{
// Nothing in the app buys the ad-free item, so the banner shows.
_owned_id001 = anywheresoftware.b4a.keywords.Common.False;
_admobid = "ad-unit-id";
// One permission helper serves the whole process.
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_outputfolder = "";
_thumbpath = "";
return "";
}
/**
 * The panel and its layout are built only on the first call. Later calls only show the panel and
 * bring it to the front, so the resize choice and colour mode persist between saves.
 */
public static String  _showsetting() throws Exception{
if (mostCurrent._panelsetting.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._panelsetting.Initialize(mostCurrent.activityBA,"PanelSetting");
mostCurrent._panelsetting.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Buttons have an elevation of their own; the settings screen must lie above main's buttons.
mostCurrent._panelsetting.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelsetting.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelsetting.LoadLayout("setting",mostCurrent.activityBA);
mostCurrent._labelsettingtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._spinnercolor.Add("Color");
mostCurrent._spinnercolor.Add("Grayscale");
// No resizing is the default, and the spinner starts at index 0, "Color".
mostCurrent._rbuttonnoresize.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._panelsetting.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Brings the panel back to the front after later-added views may have covered it.
mostCurrent._panelsetting.BringToFront();
return "";
}

// Inline Java: one page for each image, as large as the image (after the optional resize), with
// the image as JPEG; grayscale takes each pixel's luminance.
public static void writePdf(anywheresoftware.b4a.objects.collections.List paths, String pdfPath, int width, int height, boolean gray) throws java.io.IOException {
    // The finally block closes the document even when a page or the save fails.
    com.tom_roush.pdfbox.pdmodel.PDDocument doc = new com.tom_roush.pdfbox.pdmodel.PDDocument();
    try {
        for (Object path : paths.getObject()) {
            android.graphics.Bitmap bmp = android.graphics.BitmapFactory.decodeFile((String) path);
            // width is above 0 only when resizing was chosen, and then height was checked too. The
            // aspect ratio is not kept: a 4000x3000 image becomes exactly 800x800.
            if (width > 0)
                bmp = android.graphics.Bitmap.createScaledBitmap(bmp, width, height, true);
            if (gray) {
                int[] px = new int[bmp.getWidth() * bmp.getHeight()];
                bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
                for (int i = 0; i < px.length; i++) {
                    // Luminance uses weights in thousandths, 299, 587 and 114. Pure red (255,0,0)
                    // gives 299*255/1000 = 76.
                    int c = px[i], y = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                    // Alpha is kept, and the gray value goes into all three channels.
                    px[i] = (c & 0xff000000) | (y << 16) | (y << 8) | y;
                }
                bmp = android.graphics.Bitmap.createBitmap(px, bmp.getWidth(), bmp.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            }
            // One PDF unit stands for one pixel, so an 800x600 image gives an 800x600 page.
            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(bmp.getWidth(), bmp.getHeight()));
            doc.addPage(page);
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream content = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, page);
            // The image is embedded as JPEG at quality 0.9 and drawn from the page origin to fill
            // the whole page.
            content.drawImage(com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(doc, bmp, 0.9f), 0, 0, bmp.getWidth(), bmp.getHeight());
            // Each page's content stream must be closed before the document is saved.
            content.close();
        }
        doc.save(new java.io.File(pdfPath));
    } finally {
        doc.close();
    }
}
}
