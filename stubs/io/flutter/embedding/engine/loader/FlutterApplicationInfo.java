// Stand-in for the Flutter embedding (a host program):
// io.flutter.embedding.engine.loader.FlutterApplicationInfo, where the app's Flutter files are.
package io.flutter.embedding.engine.loader;

public final class FlutterApplicationInfo {
  public final String aotSharedLibraryName;
  public final String vmSnapshotData;
  public final String isolateSnapshotData;
  public final String flutterAssetsDir;
  public final String domainNetworkPolicy;
  public final String nativeLibraryDir;
  final boolean automaticallyRegisterPlugins;

  /**
   * Null names stay null here, while Flutter's class puts its default file names in their place.
   */
  public FlutterApplicationInfo(String aotSharedLibraryName, String vmSnapshotData, String isolateSnapshotData,
      String flutterAssetsDir, String domainNetworkPolicy, String nativeLibraryDir, boolean automaticallyRegisterPlugins) {
    this.aotSharedLibraryName = aotSharedLibraryName;
    this.vmSnapshotData = vmSnapshotData;
    this.isolateSnapshotData = isolateSnapshotData;
    this.flutterAssetsDir = flutterAssetsDir;
    this.domainNetworkPolicy = domainNetworkPolicy;
    this.nativeLibraryDir = nativeLibraryDir;
    this.automaticallyRegisterPlugins = automaticallyRegisterPlugins;
  }
}
