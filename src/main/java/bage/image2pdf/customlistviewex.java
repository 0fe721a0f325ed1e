/*
 * Stacks panels supplied by the caller one below another in a scroll view and reports taps with
 * the item's index and stored value. _initialize must run before _add, and the caller places the
 * view returned by _asview in a layout. _add fills _items and _panels together and _clear empties
 * them together, so one index addresses both lists.
 */
package bage.image2pdf;

import anywheresoftware.b4a.BA;

/**
 * A vertical scrolling list of panels. A tap on item i raises EventName_ItemClick(i, Value) in
 * the callback module.
 */
public class customlistviewex {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public BA ba;
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "bage.image2pdf.customlistviewex");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	_class_globals();
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.collections.List _panels = null;
public Object _callback = null;
public String _eventname = "";
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Each item sits in a panel of its own whose tag is the item's index, so a tap finds its item.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"panel");
_p.setTag((Object)(_items.getSize()));
// Items take the scroll view's width at the time of the call, so the view should already be sized.
_p.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_sv.getWidth(),_itemheight);
// The new item starts at the current content height, which then grows by the item's height. Items
// of height 50 and 80 start at 0 and 50, and the content height ends at 130.
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_sv.getPanel().getHeight(),_sv.getWidth(),_itemheight);
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_itemheight));
_items.Add(_value);
_panels.Add((Object)(_pnl.getObject()));
return "";
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _asview() throws Exception{
if (true) return _sv;
return null;
}
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_panels = new anywheresoftware.b4a.objects.collections.List();
_callback = new Object();
_eventname = "";
return "";
}
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
_sv.getPanel().setHeight((int) (0));
_items.Clear();
_panels.Clear();
return "";
}
/**
 * This returns the caller's own panel, not the wrapper that carries the index tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
if (true) return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panels.Get(_index))));
return null;
}
public int  _getsize() throws Exception{
if (true) return _items.getSize();
return 0;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_sv.Initialize(ba,"sv");
_items.Initialize();
_panels.Initialize();
return "";
}
public String  _panel_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _index = 0;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_index = (int)(BA.ObjectToNumber(_v.getTag()));
// The sub name is built by appending, so an event name of "lv" calls lv_ItemClick.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_ItemClick",(Object)(_index),_items.Get(_index));
return "";
}
}
