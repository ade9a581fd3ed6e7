// Stand-in for LDLib (not the real library): a widget holding others; input goes to the topmost that takes it.
package com.lowdragmc.lowdraglib.gui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;

import net.minecraft.client.gui.GuiGraphics;

public class WidgetGroup extends Widget {
    protected final List<Widget> widgets = new ArrayList<>();

    public WidgetGroup(int x, int y, int width, int height) { super(x, y, width, height); }

    public WidgetGroup addWidget(Widget widget) {
        widget.parent = this;
        widgets.add(widget);
        return this;
    }

    @Override
    public void init(ModularUI ui) {
        super.init(ui);
        widgets.forEach(widget -> widget.init(ui));
    }

    /**
     * Offers input to each child, last first; LDLib's group skips hidden or inactive children,
     * which this stub does not check.
     */
    private boolean anyTopmost(Predicate<Widget> input) {
        for (int i = widgets.size() - 1; i >= 0; i--) if (input.test(widgets.get(i))) return true;
        return false;
    }

    @Override public void updateScreen() { widgets.forEach(Widget::updateScreen); }
    @Override public void drawInBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) { widgets.forEach(w -> w.drawInBackground(graphics, mouseX, mouseY, partialTicks)); }
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) { return anyTopmost(w -> w.mouseClicked(mouseX, mouseY, button)); }
    @Override public boolean mouseWheelMove(double mouseX, double mouseY, double delta) { return anyTopmost(w -> w.mouseWheelMove(mouseX, mouseY, delta)); }
    @Override public boolean mouseDragged(double mouseX, double mouseY, int button, double dx, double dy) { return anyTopmost(w -> w.mouseDragged(mouseX, mouseY, button, dx, dy)); }
    @Override public boolean mouseReleased(double mouseX, double mouseY, int button) { return anyTopmost(w -> w.mouseReleased(mouseX, mouseY, button)); }
    @Override public boolean keyPressed(int key, int scanCode, int modifiers) { return anyTopmost(w -> w.keyPressed(key, scanCode, modifiers)); }
}
