package com.selnenia.camc;

import net.neoforged.fml.startup.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the stand-in host once and has JUnit load the tests through its game class loader. */
public final class GameLoaderSessionListener implements LauncherSessionListener
{
	@Override
	public void launcherSessionOpened(LauncherSession session)
	{
		try
		{
			// Set before test classes load, so they resolve through the game class loader. A
			// failure here aborts the whole session.
			Thread.currentThread().setContextClassLoader(Launcher.start());
		}
		catch (Exception e)
		{
			throw new IllegalStateException("The stand-in host did not start", e);
		}
	}
}
