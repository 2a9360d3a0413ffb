// Stand-in for DialogX's com.kongzue.dialogx.style.KongzueStyle (its style module is not served;
// DialogX itself is). DialogXStyle's own defaults give the plain DialogX look.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;

public class KongzueStyle extends DialogXStyle {
}
