/*
 * Sends the mod's log messages through a single SLF4J logger, putting the short mod ID in brackets
 * before every message so that all five levels print the same tag.
 */
package dev.galreto.hcps.utility

import dev.galreto.hcps.library.constants

import org.slf4j.LoggerFactory

object Logging {
    private val logger = LoggerFactory.getLogger("example-cobbled-pc-sorter")
    /**
     * For example, "loaded" becomes "[<MODID_SHORT>]: loaded".
     */
    fun formatMessage(message: String) = "[${constants.MODID_SHORT}]: $message"
    fun LogInfo(message: String) {
        logger.info(formatMessage(message))
    }

    fun LogDebug(message: String) {
        logger.debug(formatMessage(message))
    }

    fun LogError(message: String) {
        logger.error(formatMessage(message))
    }

    fun LogTrace(message: String) {
        logger.trace(formatMessage(message))
    }

    fun LogWarn(message: String) {
        logger.warn(formatMessage(message))
    }
}
