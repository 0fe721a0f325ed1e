/*
 * Shares files through content URIs. _initialize sets _sharedfolder and creates that folder. A
 * file must already be in the folder when its name is passed to _getfileuri or
 * _setfileuriasintentdata.
 */
package bage.image2pdf;

import anywheresoftware.b4a.BA;

/**
 * Shares files with other apps: they are copied into SharedFolder and handed on as content URIs
 * of androidx's FileProvider (authority package name + ".provider").
 */
public class fileprovider {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public BA ba;
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "bage.image2pdf.fileprovider");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	_class_globals();
}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
if (true) return (Object)(getUriForFile(_filename));
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
public String  _setfileuriasintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
_intent.getObject().setData((android.net.Uri)(_getfileuri(_filename)));
// The OR keeps the flags already set and adds a read grant, so the receiving app can open the URI.
_intent.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_intent.getFlags(),_intent.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}

// Inline Java
public android.net.Uri getUriForFile(String name) {
    // androidx throws IllegalArgumentException when no provider is declared for the authority or
    // when the file lies outside the provider's configured paths.
    return androidx.core.content.FileProvider.getUriForFile(ba.context, ba.context.getPackageName() + ".provider", new java.io.File(_sharedfolder, name));
}
}
