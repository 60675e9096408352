// Stand-in for leefeng's promptlibrary (not served by any registry): ad-click callback type; callers only name it.
package me.leefeng.promptlibrary;

public interface OnAdClickListener {
}
