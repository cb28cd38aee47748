package bucket

import activation.ClientId
import debugconfig.DebugConfig

/** The A/B-test bucket (0..99) of this install: the one forced for testing, else the one its client id falls in. */
class BucketProvider {
    fun getBucketId(): Int =
        DebugConfig.bucketConfig.bucketId.get().takeIf { it >= 0 } ?: Math.floorMod(ClientId.get().hashCode(), 100)

    companion object {
        val instance = BucketProvider()

        @JvmStatic
        fun currentBucketId() = instance.getBucketId()
    }
}
