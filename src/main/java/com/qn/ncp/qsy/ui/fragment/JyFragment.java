package com.qn.ncp.qsy.ui.fragment;

/**
 * Tab page that MainActivity only holds and hides; it has no view.
 */
public class JyFragment extends BaseFragment {
}
