/* Stand-in for ImagePicker's CropImageView: only the crop box shapes that the settings name. */
package com.lzy.imagepicker.view;

/**
 * A plain class here, while the library's CropImageView is an image view.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
