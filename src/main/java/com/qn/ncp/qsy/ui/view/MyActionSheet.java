package com.qn.ncp.qsy.ui.view;

/**
 * Declared as an unused field by several activities; they show their choices with PromptDialog.
 */
public class MyActionSheet {
}
