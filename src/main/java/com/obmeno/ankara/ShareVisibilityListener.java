package com.obmeno.ankara;

/**
 * Delegates the check to the provider's condition, if it has one.
 */
final class ShareVisibilityListener implements Condition {

    final ShareActionProvider provider;

	ShareVisibilityListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public boolean check() {
        if (provider.shareCondition != null) {
        	return provider.shareCondition.check();
        }
        // With no condition on the provider, the check reports false.
        return false;
	}

}
