// Stand-in for the self-update SDK's download state (the update service is not part of this build).
package com.cmcm.update;

public enum DownloadState {
    Unkown, Downloading, Success, Failure
}
