// Stands in for pager-bottom-tab-strip (me.majiajie), which no registry here serves.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
