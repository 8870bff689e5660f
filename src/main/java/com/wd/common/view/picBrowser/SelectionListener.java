/*
 * Interface with no methods, used as the type of PicBrowserDialog's selection listener field.
 */
package com.wd.common.view.picBrowser;

public interface SelectionListener {
}
