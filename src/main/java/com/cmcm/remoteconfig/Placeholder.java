package com.cmcm.remoteconfig;

/*package*/ class Placeholder {
}
