/*
 * Combines receiving configuration changes with providing and streaming refresh configs.
 */
package app.refresh

interface RefreshConfigManager : ConfigListener, ConfigUpdates
