// Stand-in for leefeng's promptlibrary (not served by any registry): called when a PromptButton is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
