// Stand-in for malilib's IInitializationHandler: a mod's part in malilib's start.
package fi.dy.masa.malilib.interfaces;

public interface IInitializationHandler {
	void registerModHandlers();
}
