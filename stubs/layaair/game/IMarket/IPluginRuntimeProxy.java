// Stand-in for the LayaAir engine, which can't be had here: the host's runtime proxy that the
// engine keeps. The stand-in engine calls nothing on it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
