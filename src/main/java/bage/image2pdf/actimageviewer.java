package bage.image2pdf;

/** The image viewer module: the other modules name it as a field type, and nothing starts or calls it. */
public class actimageviewer {
}
