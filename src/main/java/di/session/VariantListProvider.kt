package di.session

import com.zennetec.sdk.rest.models.theme.Variant
import javax.inject.Provider

/**
 * Provider for a list of Variants
 */
interface VariantListProvider : Provider<List<Variant>>
