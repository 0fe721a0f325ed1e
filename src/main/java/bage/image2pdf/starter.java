/*
 * Runs as an Android service that creates the process-wide BA context the first time it is
 * created, asks main to set up its process globals, and then raises the service_create,
 * service_start and service_destroy events. _process_globals makes the static file provider and
 * _service_create initializes it with processBA, so the provider must be built before the create
 * event is raised. Once the create event has run, activities that were waiting for the starter are
 * released.
 */
package bage.image2pdf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	static starter mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first onCreate in a process builds it and loads its
        // subs; a recreated service reuses the same context.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "bage.image2pdf", "bage.image2pdf.starter");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(false);
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (starter) Create **");
        // _service_create dereferences _provider, which only _process_globals assigns, so the
        // process globals must be in place before this event is raised.
        processBA.raiseEvent(null, "service_create");
        // Activities created before the starter waited for it; their setup runs now.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        processBA.raiseEvent(null, "service_start");
        // START_NOT_STICKY means the system does not restart the service on its own after killing
        // it; only a new start request brings it back.
        return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound; it is only ever started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so one provider serves the whole process; tests read its _sharedfolder through this
 * field.
 */
public static bage.image2pdf.fileprovider _provider = null;
public bage.image2pdf.main _main = null;
public bage.image2pdf.activitygallery _activitygallery = null;
public bage.image2pdf.activityfilemanager _activityfilemanager = null;
public bage.image2pdf.actimageviewer _actimageviewer = null;
public static String  _process_globals() throws Exception{
_provider = new bage.image2pdf.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
}
