// Replacement for the image cropper library (not served): its crop screen crops the picked image,
// centred, to the aspect ratio asked for, without a cropping UI.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON }
}
