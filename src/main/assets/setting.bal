# type,name,parent,left,top,width,height,text (sizes in dip; -1 stretches to the parent's edge)
# LS_setting places the views; frames come before the rows on them, labels before their fields.
Panel,panelsettingtop,activity,0,0,-1,56,
Label,labelsettingtitle,panelsettingtop,0,0,-1,56,Settings
Button,buttonsettingback,panelsettingtop,0,0,56,56,Back
Label,labelframe1,activity,0,56,-1,206,
Label,labelframe1title,activity,16,56,200,40,Page size
Label,labelline1,activity,8,96,304,1,
RadioButton,rbuttonnoresize,activity,16,104,288,32,Keep the image size
RadioButton,rbuttonresize,activity,16,138,288,32,Resize to
Label,labelsize1,activity,50,170,254,40,Width
EditText,edittextwidth,activity,150,170,120,40,
Label,labelsize2,activity,50,210,254,40,Height
EditText,edittextheight,activity,150,210,120,40,
Label,labelframe2,activity,0,270,-1,100,
Label,labelframe2title,activity,16,270,200,40,Color
Label,labelline2,activity,8,310,304,1,
Label,labelcolor,activity,16,318,200,40,Color mode
Spinner,spinnercolor,activity,120,318,184,40,
Button,btnsavepdf,activity,16,386,288,50,Save PDF
