/*
 * Adds an orientation row to the Sophisticated radial menu in circle and cylinder modes.
 * optionColumns appends one extra layout row. drawTexts draws two icon buttons in the cells of row
 * options.length and records which one the mouse is over. performAction then applies that choice
 * to CircleOrientation or CylinderOrientation and cancels the menu's own action. The hovered index
 * and the mode captured at draw time are the only state shared between drawing and acting.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;
import com.fenririo.effortlessbuildingverticalcircles.EffortlessBuildingVerticalCircles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sophisticated.building.AllIcons;
import sophisticated.building.SophisticatedBuildingClient;
import sophisticated.building.buildmode.BuildModeEnum;
import sophisticated.building.buildmode.ModeOptions;
import sophisticated.building.gui.buildmode.RadialButtonLayout;
import sophisticated.building.gui.buildmode.RadialMenu;

@Pseudo
@Mixin(value = RadialMenu.class, remap = false)
public abstract class SophisticatedRadialMenuMixin extends Screen {
	@Shadow private RadialButtonLayout.Result optionLayout;
	@Shadow public boolean performedActionUsingMouse;

	/**
	 * -1 means no orientation button is hovered; otherwise it is the hovered cell's column, 0 or
	 * 1.
	 */
	@Unique private int extraorientations$hovered = -1;
	/**
	 * Build mode seen at the last draw; performAction ignores the hover if the current mode
	 * differs.
	 */
	@Unique private BuildModeEnum extraorientations$mode;
	/**
	 * One-time log flags, kept separately per mode on each menu instance.
	 */
	@Unique private boolean extraorientations$loggedCircle;
	@Unique private boolean extraorientations$loggedCylinder;

	protected SophisticatedRadialMenuMixin(Component title) { super(title); }

	/**
	 * Static because the target method is static; for other modes the layout is left unchanged.
	 */
	@Inject(method = "optionColumns([Lsophisticated/building/buildmode/ModeOptions$OptionEnum;)Ljava/util/List;",
			at = @At("RETURN"), cancellable = true, require = 1)
	private static void extraorientations$reserveRow(ModeOptions.OptionEnum[] options,
			CallbackInfoReturnable<List<int[]>> cir) {
		BuildModeEnum mode = SophisticatedBuildingClient.BUILD_MODES.getBuildMode();
		if (mode != BuildModeEnum.CIRCLE && mode != BuildModeEnum.CYLINDER) return;
		// Copies the returned list before adding, so the list built by the original method is not
		// modified.
		ArrayList<int[]> rows = new ArrayList<>(cir.getReturnValue());
		// drawTexts looks for this reserved row's cells at row index options.length.
		rows.add(new int[]{0, 1});
		cir.setReturnValue(rows);
	}

	@Inject(method = """
			drawTexts(Lnet/minecraft/client/gui/GuiGraphics;Lsophisticated/building/buildmode/BuildModeEnum;DD\
			Ljava/util/ArrayList;Ljava/util/ArrayList;[Lsophisticated/building/buildmode/ModeOptions$OptionEnum;II)V""",
			at = @At("TAIL"), require = 1)
	private void extraorientations$draw(GuiGraphics graphics, BuildModeEnum mode, double centerX, double centerY,
			ArrayList<?> regions, ArrayList<?> buttons, ModeOptions.OptionEnum[] options,
			int mouseX, int mouseY, CallbackInfo ci) {
		// Reset on every draw so a hover from an earlier frame cannot survive once the mouse
		// leaves the buttons.
		this.extraorientations$hovered = -1;
		this.extraorientations$mode = mode;
		if (mode != BuildModeEnum.CIRCLE && mode != BuildModeEnum.CYLINDER) return;
		String label = I18n.get("effortlessbuildingverticalcircles.option.orientation");
		// Clamps the label so its right edge stays 2 px inside the screen: with width 400 and a
		// label 60 px wide, x is at most 338.
		int labelX = (int) Math.min(centerX + this.optionLayout.inner() - 9.0, this.width - 2 - this.font.width(label));
		graphics.drawString(this.font, label, labelX,
				(int) (centerY + this.optionLayout.rowFirstY()[options.length] - 24.0), 0xEEEFEFFF);
		boolean circle = mode == BuildModeEnum.CIRCLE;
		for (RadialButtonLayout.Cell cell : this.optionLayout.cells()) {
			if (cell.row() != options.length) continue;
			int choice = cell.column();
			int x = (int) (centerX + cell.x()), y = (int) (centerY + cell.y());
			// Inclusive 20 x 20 hit box centred on the cell, matching the filled square drawn
			// below.
			boolean hover = mouseX >= x - 10 && mouseX <= x + 10 && mouseY >= y - 10 && mouseY <= y + 10;
			// Column 1 means vertical for a circle and horizontal for a cylinder; for example, a
			// vertical circle selects column 1 and leaves column 0 unselected.
			boolean selected = circle ? CircleOrientation.isVertical() == (choice == 1)
					: CylinderOrientation.isHorizontal() == (choice == 1);
			graphics.fill(x - 10, y - 10, x + 10, y + 10,
					selected ? 0xCC0078D7 : (hover ? 0xAA5E6A73 : 0x99505050));
			AllIcons icon = circle
					? (choice == 0 ? AllIcons.I_FLOOR : AllIcons.I_WALL)
					: (choice == 0 ? AllIcons.I_Y_ON : AllIcons.I_X_ON);
			// Center the icon inside the 20 px button.
			icon.render(graphics, x - 8, y - 8);
			if (hover) {
				this.extraorientations$hovered = choice;
				// Circle column 0 reads Horizontal; cylinder column 0 reads Vertical, because
				// circle is false and choice == 0 is true.
				String value = circle == (choice == 0) ? "Horizontal" : "Vertical";
				graphics.drawString(this.font, value, Math.min(x - 10, this.width - this.font.width(value) - 2), y + 14, 0xFFFFFFFF);
			}
		}
		// Logs only the first draw per mode for this menu instance, then sets the matching flag.
		if (circle ? !this.extraorientations$loggedCircle : !this.extraorientations$loggedCylinder) {
			EffortlessBuildingVerticalCircles.LOGGER.info(
					"{} Orientation control inserted: sophisticated.building.gui.buildmode.RadialMenu#drawTexts; responsive row={}",
					mode, options.length);
			if (circle) this.extraorientations$loggedCircle = true;
			else this.extraorientations$loggedCylinder = true;
		}
	}

	@Inject(method = "performAction(Z)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void extraorientations$select(boolean fromMouseClick, CallbackInfo ci) {
		// Without a hover, or if the build mode changed since the draw, the menu's own action runs
		// normally.
		if (this.extraorientations$hovered < 0
				|| this.extraorientations$mode != SophisticatedBuildingClient.BUILD_MODES.getBuildMode()) return;
		if (this.extraorientations$mode == BuildModeEnum.CIRCLE) {
			CircleOrientation.setOrientation(this.extraorientations$hovered == 0
					? CircleOrientation.Orientation.HORIZONTAL
					: CircleOrientation.Orientation.VERTICAL);
		} else if (this.extraorientations$mode == BuildModeEnum.CYLINDER) {
			CylinderOrientation.setOrientation(this.extraorientations$hovered == 0
					? CylinderOrientation.Orientation.VERTICAL
					: CylinderOrientation.Orientation.HORIZONTAL);
		} else return;
		RadialMenu.playRadialMenuSound();
		if (fromMouseClick) this.performedActionUsingMouse = true;
		// Cancelling stops the menu's own performAction from also treating this click as one of
		// its options.
		ci.cancel();
	}

	/**
	 * Clears the hover whenever the screen is initialised, so a value left from a previous opening
	 * is never applied.
	 */
	@Inject(method = "init()V", at = @At("HEAD"), require = 1)
	private void extraorientations$resetHover(CallbackInfo ci) { this.extraorientations$hovered = -1; }
}
