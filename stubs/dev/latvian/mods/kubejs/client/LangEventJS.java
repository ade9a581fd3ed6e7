// Stand-in for KubeJS (not the real library): the generated language entries.
package dev.latvian.mods.kubejs.client;

public class LangEventJS {}
