/*
 * Client entry point whose only job is to load the crosshair config once when the client starts.
 */
package com.nordetec.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NordetecClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		NordetecConfig.load();
	}
}
