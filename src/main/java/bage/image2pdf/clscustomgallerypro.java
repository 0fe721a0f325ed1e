/*
 * Lays out thumbnails in a grid inside a scroll view and passes taps back to the owner.
 * _initialize must run first: it sets up the fields through _class_globals and adds the scroll
 * view to the parent panel. Each _addthumbnail call places one cell at the next grid slot, which
 * it works out from how many cells _thumbnails already holds, and then grows the scroll panel to
 * fit. _addcheckbox and _setlabelingrid add to a cell panel afterwards. _cleargallery empties the
 * views and the list together, so the next thumbnail goes back to the top left.
 */
package bage.image2pdf;

import anywheresoftware.b4a.BA;

/**
 * A scrolling grid of square thumbnail panels, left to right and then down. A tap on a thumbnail
 * calls the click sub of the callback module with the thumbnail's panel.
 */
public class clscustomgallerypro {
/**
 * Every instance shares this sub lookup table; it is loaded from the class on the first
 * initialization only.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public BA ba;
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "bage.image2pdf.clscustomgallerypro");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	// This runs each time innerInitialize runs, so it resets every field to its default; the guard
	// above protects only the BA.
	_class_globals();
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv2d = null;
public int _sizeingrid = 0;
public int _labelheightingrid = 0;
public int _spacebetweenthumbnails = 0;
public int _bordersize = 0;
public int _bordercolor = 0;
public int _marginleft = 0;
public int _margintop = 0;
public anywheresoftware.b4a.objects.collections.List _thumbnails = null;
public Object _callback = null;
public String _clicksub = "";
public String  _addcheckbox(anywheresoftware.b4a.objects.PanelWrapper _pnl,boolean _checked) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _chk = null;
// The check mark's tag holds the state and its visibility shows it.
_chk = new anywheresoftware.b4a.objects.ImageViewWrapper();
_chk.Initialize(ba,"");
_chk.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (46),(int) (125),(int) (50)));
_chk.setTag((Object)(_checked));
_chk.setVisible(_checked);
// The check mark is 24 dip square and sits 4 dip from the top and right edges of the image square.
_pnl.AddView((android.view.View)(_chk.getObject()),(int) (_sizeingrid-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
return "";
}
public String  _addthumbnail(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,Object _tag) throws Exception{
int _columns = 0;
int _index = 0;
int _cellheight = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
// The column count is how many cells fit in the scroll view's current width, less the left margin.
// Example: width 400, margin 0, size 90 and space 10 give floor(400/100) = 4 columns. A width of
// 0, before layout, gives 0 columns, which falls back to 1.
_columns = (int) (anywheresoftware.b4a.keywords.Common.Floor((_sv2d.getWidth()-_marginleft)/(double)(_sizeingrid+_spacebetweenthumbnails)));
if (_columns<1) { 
_columns = (int) (1);};
// The next slot is the current count, so thumbnails fill in call order. With 4 columns, size 90,
// space 10 and no label or margins, index 5 lands at left 100 and top 100.
_index = _thumbnails.getSize();
_cellheight = (int) (_sizeingrid+_labelheightingrid);
_left = (int) (_marginleft+(_index%_columns)*(_sizeingrid+_spacebetweenthumbnails));
_top = (int) (_margintop+((int)(_index/_columns))*(_cellheight+_spacebetweenthumbnails));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"thumb");
_pnl.setTag(_tag);
// The panel's colour shows only in the bordersize strip left around the inset image, and that
// strip forms the frame.
_pnl.setColor(_bordercolor);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_pnl.AddView((android.view.View)(_img.getObject()),_bordersize,_bordersize,(int) (_sizeingrid-2*_bordersize),(int) (_sizeingrid-2*_bordersize));
_sv2d.getPanel().AddView((android.view.View)(_pnl.getObject()),_left,_top,_sizeingrid,_cellheight);
// The height follows the newest cell, which sits on the last row while the width stays the same,
// plus a bottom margin equal to the top margin.
_sv2d.getPanel().setHeight((int) (_top+_cellheight+_margintop));
_thumbnails.Add((Object)(_pnl.getObject()));
return "";
}
public String  _class_globals() throws Exception{
_sv2d = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sizeingrid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
_labelheightingrid = (int) (0);
_spacebetweenthumbnails = (int) (0);
_bordersize = (int) (0);
_bordercolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
_marginleft = (int) (0);
_margintop = (int) (0);
_thumbnails = new anywheresoftware.b4a.objects.collections.List();
_callback = new Object();
_clicksub = "";
return "";
}
public String  _cleargallery() throws Exception{
_sv2d.getPanel().RemoveAllViews();
_sv2d.getPanel().setHeight((int) (0));
_thumbnails.Clear();
return "";
}
/**
 * The index is the position in add order and must be below _numberofthumbnails. The returned panel
 * is the cell itself, so its tag is the tag that was passed to _addthumbnail.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getthumbnailat(int _index) throws Exception{
if (true) return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_thumbnails.Get(_index))));
return null;
}
/**
 * Space is the room between thumbnails in dip; the event subs other than the click sub are not
 * used.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,int _left,int _top,int _width,int _height,int _space,Object _vcallback,String _eventsub1,String _vclicksub,String _eventsub3,String _eventsub4) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_clicksub = _vclicksub;
// Only the spacing is set here. Size, border, label height and margins keep their _class_globals
// values unless the caller changes the public fields before adding thumbnails.
_spacebetweenthumbnails = anywheresoftware.b4a.keywords.Common.DipToCurrent(_space);
_thumbnails.Initialize();
_sv2d.Initialize(ba,"sv2d");
_parent.AddView((android.view.View)(_sv2d.getObject()),_left,_top,_width,_height);
return "";
}
public int  _numberofthumbnails() throws Exception{
if (true) return _thumbnails.getSize();
return 0;
}
public String  _setlabelingrid(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _text,int _color,int _size) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextColor(_color);
_lbl.setTextSize((float) (_size));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label fills the strip below the image square that each cell reserves through
// _labelheightingrid.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),_sizeingrid,_sizeingrid,_labelheightingrid);
return "";
}
/**
 * This is raised for panels created with the event prefix "thumb". Sender is the tapped cell,
 * which is passed on as the click sub's only argument.
 */
public String  _thumb_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_clicksub,(Object)(_pnl));
return "";
}
}
