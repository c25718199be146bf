/*
 * Holds the mod id and the shared SLF4J logger used by the client classes. Common initialization
 * only logs a greeting.
 */
package com.nordetec;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Nordetec implements ModInitializer {
	public static final String MOD_ID = "nordetec";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
