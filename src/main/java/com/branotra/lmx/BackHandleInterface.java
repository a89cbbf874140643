/*
 * Lets a host be told which BackHandleFragment is currently selected.
 */
package com.branotra.lmx;

public interface BackHandleInterface {
    //所有的Fragment都应该通过getSupportFragmentManager().beginTransaction().add()
    // 或replace()或remove()等方法，来设置当前被选中的Fragment。
    public void setSelectedFragment(BackHandleFragment backHandleFragment);
}
