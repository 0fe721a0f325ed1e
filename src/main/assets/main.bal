# type,name,parent,left,top,width,height,text (sizes in dip; -1 stretches to the parent's edge)
Button,btnselectimages,activity,20,40,280,60,Select images
Button,btnpdffiles,activity,20,120,280,60,PDF files
