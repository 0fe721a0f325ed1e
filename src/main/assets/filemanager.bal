# type,name,parent,left,top,width,height,text (sizes in dip; -1 stretches to the parent's edge)
Panel,panelfiles,activity,0,0,-1,56,
Button,buttonback,panelfiles,0,0,56,56,
Button,buttonrename,panelfiles,96,0,56,56,
Button,buttonopen,panelfiles,152,0,56,56,
Button,buttonshare,panelfiles,208,0,56,56,
Button,buttondelete,panelfiles,264,0,56,56,
customlistviewex,imglistview1,activity,0,56,-1,-1,
