package app.installer

/** Keeps the package installer's last final status, as InstallResultListener reports it. */
object InstallStatusReporter {
    /** [InstallerConstants.statusUnset] until the installer reports a final status. */
    @Volatile
    var status = InstallerConstants.statusUnset
        private set

    fun report(status: Int) {
        this.status = status
    }
}
