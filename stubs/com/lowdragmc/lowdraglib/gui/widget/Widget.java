// Stand-in for LDLib (not the real library): a UI element placed in its parent, with input hooks and messages to
// its twin on the other side.
package com.lowdragmc.lowdraglib.gui.widget;

import java.util.function.Consumer;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;

public class Widget {
    private int x, y;
    private final int width, height;
    private String id;
    Widget parent;
    private ModularUI gui;

    public Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Widget setId(String value) { id = value; return this; }
    public ModularUI getGui() { return gui; }
    public int getPositionX() { return x + (parent == null ? 0 : parent.getPositionX()); }
    public int getPositionY() { return y + (parent == null ? 0 : parent.getPositionY()); }
    public int getSizeWidth() { return width; }
    public int getSizeHeight() { return height; }
    public void setSelfPosition(int newX, int newY) { x = newX; y = newY; }

    public void init(ModularUI ui) {
        gui = ui;
        ui.widgets.add(this);
    }

    public void handleClientAction(int id, FriendlyByteBuf buffer) {}
    public void readUpdateInfo(int id, FriendlyByteBuf buffer) {}
    public final void writeClientAction(int id, Consumer<FriendlyByteBuf> data) { send(id, data, true); }
    public final void writeUpdateInfo(int id, Consumer<FriendlyByteBuf> data) { send(id, data, false); }

    private void send(int id, Consumer<FriendlyByteBuf> data, boolean toServer) {
        ModularUI remote = gui == null ? null : gui.remote;
        if (remote == null) return;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        data.accept(buffer);
        // The data reaches the twin's handler directly in this call through an in-memory buffer,
        // whereas LDLib sends it over the network.
        Widget twin = remote.widgets.get(gui.widgets.indexOf(this));
        if (toServer) twin.handleClientAction(id, buffer);
        else twin.readUpdateInfo(id, buffer);
    }

    public void updateScreen() {}
    public void drawInBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseWheelMove(double mouseX, double mouseY, double delta) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dx, double dy) { return false; }
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean keyPressed(int key, int scanCode, int modifiers) { return false; }
}
